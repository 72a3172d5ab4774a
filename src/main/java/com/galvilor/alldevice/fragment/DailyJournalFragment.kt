/*
 * Shows a daily journal: the questions for one selected day, a month calendar coloured by how much
 * of each day was answered, and helpful articles drawn from the questions, and it sends the chosen
 * answers back. onCreateView sets the screen up once, then doMainAPICalls asks the view model for
 * the selected day's details and the shown month's calendar. LiveData handlers turn those
 * responses into the question and article lists, the submit button state, the progress line and
 * the calendar rows. currentSelectedCal (the day, moved by the arrows), calendar (the month) and
 * questionBeans (paired by position with the list rows on submit) are shared across these steps.
 * initializeViews must run before any request, because both requests read calendar and
 * currentSelectedCal with !!.
 */
package com.galvilor.alldevice.fragment

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.Time
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.DailyJournalHelpfulArticlesAdapter
import com.galvilor.alldevice.adapter.DailyJournalQuestionsAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.AnswerBean
import com.galvilor.alldevice.bean.DailyJournalArticle
import com.galvilor.alldevice.bean.Day
import com.galvilor.alldevice.bean.QuestionAnswerBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.databinding.LayoutDailyJournalScreenBinding
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.CalendarProvider
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.viewmodel.vm.DailyJournalViewModel
import com.galvilor.alldevice.views.CalendarView
import com.galvilor.alldevice.views.MyCustomSlider
import com.galvilor.alldevice.views.RadioTypeButtonView
import com.galvilor.alldevice.webservice.listener.DailyJournalAnswerListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered as the click listener for both arrows and the submit button, and passed to the
 * questions adapter as the DailyJournalAnswerListener that onAnswerSelected serves.
 */
class DailyJournalFragment : BaseFragment(), View.OnClickListener, DailyJournalAnswerListener {
    private var mApplicationContext: Context? = null
    /**
     * Kept across view recreation: onCreateView reuses it instead of inflating a new layout, so
     * views, adapters and observers are set up only once.
     */
    private var binding: LayoutDailyJournalScreenBinding? = null
    private var mContentView: View? = null
    private var adapter: DailyJournalQuestionsAdapter? = null
    private var articleAdapter: DailyJournalHelpfulArticlesAdapter? = null
    /**
     * Replaced as a whole by each details response. Its size is the total in the progress line and
     * the read-only check, and on submit row i of listQue is paired with element i.
     */
    private var questionBeans: MutableList<QuestionBean> = ArrayList()
    var articles: ArrayList<DailyJournalArticle>? = ArrayList()
    /**
     * Stays 0 unless the arguments carry DAILY_JOURNAL_ID, and is sent with every details,
     * calendar and submit request.
     */
    private var journalId: Int = 0

    /**
     * The month shown by the calendar view: set to now in initializeViews and replaced on each
     * month change, then read by callCalendarAPI.
     */
    private var calendar: Calendar? = null
    /**
     * Index-parallel to alQueAnswered: the status at index i belongs to the date string at index
     * i.
     */
    private var alDate: ArrayList<String>? = null
    private var alQueAnswered: ArrayList<Int>? = null

    private val viewModel: DailyJournalViewModel by viewModel()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mApplicationContext = activity.applicationContext
    }

    /**
     * The first call inflates the layout and wires it; later calls reuse the kept binding. Both
     * paths then request fresh data, so the day and month are reloaded every time the view is
     * created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (binding == null) {
            binding = LayoutDailyJournalScreenBinding.inflate(inflater, container, false)
            initializeViews()
            getIntentValue()
            observer()
        } else {
            // A view can have only one parent, so the reused root is detached from its old
            // container first; otherwise adding it again would throw IllegalStateException.
            val parent = binding?.root?.parent as? ViewGroup
            parent?.removeView(binding?.root)
        }
        doMainAPICalls()
        return binding?.root!!
    }

    private fun getIntentValue() {
        val bundle = this.arguments
        // When the arguments or the key are missing, journalId keeps its default of 0.
        if (bundle != null && bundle.containsKey(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)) try {
            journalId = bundle.getInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)
            AndroidLog.i(TAG, "JournalId" + journalId)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Runs only when the binding is first created, so recreating the view does not register the
     * handlers twice.
     */
    private fun observer() {
        // Observers are bound to the fragment's lifecycle, not the view's, so they are removed
        // when the fragment is destroyed.
        viewModel.showProgress.observe(this, { isLoading ->
            if (isLoading) {
                showLoader()
            } else {
                hideLoader()
            }
        })
        // Each step below has its own try, so a failure in one step still lets the later steps run
        // on whatever questionBeans then holds.
        viewModel.journalDetailsObserver.observe(this, { response ->
            try {
                // Stops the spinner that a pull-to-refresh started.
                binding!!.refreshView.isRefreshing = false
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            try {
                questionBeans = JSONParser.parseDailyJournalQuestions(response)
                // A new adapter is built over the new list each time instead of updating the
                // previous one.
                adapter = DailyJournalQuestionsAdapter(mActivity, questionBeans, this@DailyJournalFragment)
                binding!!.listQue.layoutManager = LinearLayoutManager(mActivity)
                binding!!.listQue.adapter = adapter
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }

            // Read-only means every question has status true. For example, 3 of 3 disables the
            // button at alpha 0.5, and 2 of 3 keeps it enabled. An empty list also counts as all
            // answered (0 == 0).
            var isReadOnly = false
            try {
                var countAnswers = 0
                for (questionBean in questionBeans) {
                    if (questionBean.isStatus) {
                        countAnswers++
                    }
                }
                isReadOnly = if (countAnswers == questionBeans.size) {
                    true
                } else {
                    false
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }


            try {
                AndroidLog.i(TAG, "isReadOnly parse: $isReadOnly")
                if (isReadOnly) {
                    binding!!.btnSubmit.isEnabled = false
                    binding!!.btnSubmit.alpha = 0.5f
                } else {
                    binding!!.btnSubmit.isEnabled = true
                    binding!!.btnSubmit.alpha = 1.0f
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }

            try {
                // Articles come from the parsed question beans, not from the raw response, and are
                // reduced to one per id before they are shown.
                articles = JSONParser.parseDailyJournalArticles(questionBeans as ArrayList<QuestionBean>?)
                articles = removeDuplicateArticles(articles)
                articleAdapter = DailyJournalHelpfulArticlesAdapter(mActivity, articles as MutableList<DailyJournalArticle>)
                binding!!.listArticles.layoutManager = LinearLayoutManager(mActivity)
                binding!!.listArticles.adapter = articleAdapter

                if (articles != null && articles!!.size > 0) {
                    binding!!.llArticles.visibility = View.VISIBLE
                } else {
                    binding!!.llArticles.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }
            try {
                // Counts non-blank givenAnswer values, which is a different test from the isStatus
                // check above. With 2 of 5 answered the row reads "2 <out_of> 5
                // <question_completed>" and is shown; with 5 of 5 it is hidden.
                val completedQuestions = countForAnsweredQuestions
                val totalQuestions = questionBeans.size
                val questionCompleted = "$completedQuestions ${getString(R.string.out_of)} $totalQuestions ${getString(R.string.question_completed)}"

                binding!!.txtTotal.text = questionCompleted
                if (completedQuestions == totalQuestions) {
                    binding!!.llTotal.visibility = View.GONE
                } else {
                    binding!!.llTotal.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            try {
                // getSubmitButtonText returns "" when the BUTTON key is missing, null or
                // unparsable, so in that case the current label stays.
                val submitButtonText = getSubmitButtonText(response)
                if (!Utils.checkNullorBlank(submitButtonText)) {
                    if (isAdded) {
                        binding!!.btnSubmit.text = submitButtonText
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        })
        // The message is shown as an alert titled with the app name, only while the fragment is
        // attached.
        viewModel.submitAnswerAPIMessage.observe(this, { message: String? ->
            if (message != null && isAdded) {
                com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, mActivity.resources.getString(R.string.app_name), message)
            }
        })
        viewModel.submitAnswerAPIButtonText.observe(this, { buttonText: String? ->
            if (buttonText != null) {
                if (this.isAdded) {
                    binding!!.btnSubmit.text = buttonText
                }
            }
        })

        // Whenever the view model posts true, both requests run again.
        viewModel.doMainAPICalls.observe(this, { shouldCall ->
            if (shouldCall) {
                doMainAPICalls()
            }
        })

        // Rebuilds the calendar data: every provider row is dropped, then one row is inserted per
        // date in the response.
        viewModel.dayWiseDailyJournalCalendarBeanObserver.observe(this, { bean ->
            try {
                alDate?.clear()
                alDate = bean.date
                alQueAnswered?.clear()
                alQueAnswered = bean.queAnswered
                // A null selection deletes all rows, so afterwards the provider holds only what
                // this response brings.
                mActivity.contentResolver.delete(CalendarProvider.CONTENT_URI, null, null)
                if (alDate != null) {
                    for (i in alDate!!.indices) {
                        try {
                            val cal: Calendar = Calendar.getInstance()
                            // Dates are expected as yyyy-MM-dd. A date that fails to parse throws,
                            // only that date is skipped by the inner catch, and the rest still
                            // load.
                            val df = SimpleDateFormat("yyyy-MM-dd")
                            val date: Date = df.parse(alDate!![i])
                            cal.time = date
                            val values = ContentValues()
                            var status = 0
                            // The status stays 0 when alQueAnswered is null or shorter than
                            // alDate.
                            try {
                                status = alQueAnswered!![i]
                            } catch (e: java.lang.Exception) {
                                AndroidLog.logException(TAG, e)
                            }
                            values.put("color", Utils.getDailyJournalCalendarDatecolor(status))
                            values.put("description", "Some Description")
                            values.put("location", "Some location")
                            values.put("event", "Event name")
                            val calendar = Calendar.getInstance()
                            val tz = TimeZone.getDefault()
                            // Sets year, month and day from the parsed date but keeps the current
                            // time of day, so start and end are the same instant.
                            calendar[cal[Calendar.YEAR], cal[Calendar.MONTH]] = cal[Calendar.DAY_OF_MONTH]
                            // Time.getJulianDay takes the zone offset in seconds, so the default
                            // zone's offset in milliseconds at that instant is converted. Start
                            // and end fall on the same Julian day, which makes each row a
                            // single-day entry.
                            val startDay = Time.getJulianDay(calendar.timeInMillis, TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(calendar.timeInMillis).toLong()))
                            val endDay = Time.getJulianDay(calendar.timeInMillis, TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(calendar.timeInMillis).toLong()))
                            values.put("start", calendar.timeInMillis)
                            values.put("start_day", startDay)
                            values.put("end", calendar.timeInMillis)
                            values.put("end_day", endDay)
                            val uri: Uri? = mActivity.contentResolver.insert(CalendarProvider.CONTENT_URI, values)
                            AndroidLog.e(TAG, "Inserted Record uri ==> $uri")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }
            // Runs even when the processing above threw, so the view always redraws from whatever
            // the provider now holds.
            binding!!.calenderView.refreshCalendar()
        })
    }

    /**
     * Loads the selected day's questions and the shown month's calendar; it is used on create, on
     * pull-to-refresh and when the view model asks for it.
     */
    private fun doMainAPICalls() {
        viewModel.callDailyJournalDetails(currentSelectedCal!!, journalId)
        callCalendarAPI()
    }

    private fun addScrollEvent() {
        try {
            // On every scroll change, tells Utils whether the outer scroll view can still scroll
            // up (canScrollVertically(-1) is true when it is not at the top).
            binding!!.mainScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                val canScroll = binding!!.mainScroll.canScrollVertically(-1)
                Utils.handleOnScrolled(mActivity, canScroll)
            })
        } catch (e: java.lang.Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun initializeViews() {
        calendar = Calendar.getInstance()
        // The calendar view gets a clone, so it works on its own object rather than the one
        // callCalendarAPI reads.
        binding!!.calenderView.init(calendar!!.clone() as Calendar)

        // Both start at now. currentDate stays fixed as the reference for today, and
        // currentSelectedCal moves with the arrow buttons.
        currentSelectedCal = GregorianCalendar.getInstance() as GregorianCalendar
        currentDate = GregorianCalendar.getInstance() as GregorianCalendar
        binding!!.refreshView.setColorSchemeColors(*resources.getIntArray(R.array.swipeRefreshColors))
        binding!!.refreshView.setOnRefreshListener {
            // Expires cached data through Utils before running both requests again.
            Utils.expireMindfulnessRelatedCache()
            AndroidLog.i(TAG, "onRefresh called..")
            doMainAPICalls()
        }
        binding!!.listQue.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    //Disabled swipe refresh layout when scrolling up the question list..
                    AndroidLog.i(TAG, "onScroll called...")
                    val scrollUp = binding!!.listQue.canScrollVertically(-1)
                    Utils.handleOnScrolled(mActivity, scrollUp)
                    AndroidLog.i(TAG, "scrollUp : $scrollUp")
                    // Pull-to-refresh is allowed only while the list is at its first row, so a
                    // downward drag inside a scrolled list scrolls it instead of refreshing.
                    binding!!.refreshView.isEnabled = !scrollUp
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in disabling refresh.." + e.message + e.cause)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //Not needed as of now
            }
        })
        binding!!.imgBtnLeft.setOnClickListener(this)
        binding!!.imgBtnRight.setOnClickListener(this)
        binding!!.btnSubmit.setOnClickListener(this)
        // The selection starts on today and the right arrow is disabled there, so the selection
        // cannot move past today.
        binding!!.imgBtnRight.isEnabled = false
        binding!!.imgBtnRight.alpha = 0.5f
        binding!!.txtCalDate.text = Utils.getTodayDateTitleDailyJournal()

        // Adapters are attached over the still-empty lists so both lists have one before the first
        // response; the details handler later replaces them.
        adapter = DailyJournalQuestionsAdapter(mActivity, questionBeans, this@DailyJournalFragment)
        binding!!.listQue.layoutManager = LinearLayoutManager(mActivity)
        binding!!.listQue.adapter = adapter

        articleAdapter = DailyJournalHelpfulArticlesAdapter(mActivity, articles as MutableList<DailyJournalArticle>)
        binding!!.listArticles.layoutManager = LinearLayoutManager(mActivity)
        binding!!.listArticles.adapter = articleAdapter

        // A day tap only records the tapped cell's position in the calendar view; it does not
        // change the journal day or make a request.
        binding!!.calenderView.setOnDayClickListener(object : CalendarView.OnDayClickListener {
            override fun onDayClicked(adapter: AdapterView<*>?, view: View, position: Int, id: Long, day: Day) {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, day.day)
                calendar.set(Calendar.MONTH, day.month)
                calendar.set(Calendar.YEAR, day.year)
                binding!!.calenderView.pos = position
            }
        })

        binding!!.calenderView.setOnMonthClicked(object : CalendarView.OnMonthChangedListener {
            // A month change stores the new month and reloads only the calendar data; the selected
            // journal day stays the same.
            override fun onMonthClicked(calendar: Calendar?) {
                binding!!.calenderView.pos = -1
                this@DailyJournalFragment.calendar = calendar
                refreshData()
            }

        })

        addScrollEvent()
    }

    fun refreshData() {
        callCalendarAPI()
    }

    /**
     * Requests the calendar for the last day of the stored month, keeping today's time of day. For
     * example, a stored February 2023 gives day 28, and February 2024 gives day 29.
     */
    private fun callCalendarAPI() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, this.calendar!!.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.MONTH, this.calendar!!.get(Calendar.MONTH))
        calendar.set(Calendar.YEAR, this.calendar!!.get(Calendar.YEAR))
        viewModel.callCalendarAPI(calendar, journalId)
    }

    override fun onClick(v: View) {
        when (v.id) {

            // Collects one answer per attached row and sends them all in a single request.
            R.id.btnSubmit -> try {
                val questionAnswerBeans = ArrayList<QuestionAnswerBean>()
                if (adapter != null) {
                    for (i in 0 until adapter!!.itemCount) {
                        try {
                            // Only rows currently attached have a view holder. For a position
                            // with no attached row, the !! throws, the inner catch logs it, and
                            // that question is left out of the request. The row at adapter
                            // position i is paired with questionBeans[i].
                            val child: View? = binding!!.listQue.findViewHolderForAdapterPosition(i)?.itemView
                            val mViewType: Int = binding!!.listQue.layoutManager!!.getItemViewType(child!!)
                            var answerBean = AnswerBean()
                            var questionBean = QuestionBean()
                            // View type 1 reads a radio-style answer and type 2 a slider answer;
                            // for any other type the default AnswerBean() is paired with the
                            // question.
                            if (mViewType == 1) {
                                answerBean = (child.findViewById<View>(R.id.answer) as RadioTypeButtonView).selectedAnswer!!
                            } else if (mViewType == 2) {
                                answerBean = (child.findViewById<View>(R.id.answer) as MyCustomSlider).getmySelectedAnswerCustom()!!

                            }

                            try {
                                questionBean = questionBeans[i]
                            } catch (e: java.lang.Exception) {
                                AndroidLog.logException(TAG, e)
                            }
                            questionAnswerBeans.add(QuestionAnswerBean(questionBean, answerBean))
                            AndroidLog.i(TAG, "Que ID +  Answer : $answerBean")
                        } catch (e: java.lang.Exception) {
                            AndroidLog.logException(TAG, e)
                        }
                    }
                    // The request is sent even when no rows were collected, in which case the
                    // questions array is empty.
                    viewModel.callSubmitAnswerAPI(getSubmitQuestionsJSON(questionAnswerBeans))
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }

            R.id.imgBtnLeft -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.PREVIOUS_DAY)
                // The shown code puts no lower limit on going back. The day, month and year are
                // compared with currentDate to decide whether the selection is today.
                currentSelectedCal!!.add(Calendar.DAY_OF_MONTH, -1)
                // Day of month, month and year are compared to decide the selection is
                // today.
                if (currentSelectedCal!![Calendar.DAY_OF_MONTH] == currentDate!![Calendar.DAY_OF_MONTH] && currentSelectedCal!![Calendar.MONTH] == currentDate!![Calendar.MONTH] && currentSelectedCal!![Calendar.YEAR] == currentDate!![Calendar.YEAR]) {
                    binding!!.txtCalDate.text = Utils.getTodayDateTitleDailyJournal()
                    binding!!.imgBtnRight.isEnabled = false
                    binding!!.imgBtnRight.alpha = 0.5f
                } else {
                    binding!!.imgBtnRight.isEnabled = true
                    binding!!.imgBtnRight.alpha = 1.0f
                    // Past days are titled in the form "Mar 5, 2024".
                    binding!!.txtCalDate.text = DateFormat.format("MMM d, yyyy", currentSelectedCal!!.time).toString()
                }
                viewModel.callDailyJournalDetails(currentSelectedCal!!, journalId)
            }

            R.id.imgBtnRight -> {
                GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.NEXT_DAY)
                binding!!.imgBtnLeft.isEnabled = true
                binding!!.imgBtnLeft.alpha = 1.0f
                // When the step forward reaches today, the right arrow is disabled again, which
                // keeps the selection from passing today.
                currentSelectedCal!!.add(Calendar.DAY_OF_MONTH, 1)
                if (currentSelectedCal!![Calendar.DAY_OF_MONTH] == currentDate!![Calendar.DAY_OF_MONTH] && currentSelectedCal!![Calendar.MONTH] == currentDate!![Calendar.MONTH] && currentSelectedCal!![Calendar.YEAR] == currentDate!![Calendar.YEAR]) {
                    binding!!.imgBtnRight.isEnabled = false
                    binding!!.imgBtnRight.alpha = 0.5f
                    binding!!.txtCalDate.text = Utils.getTodayDateTitleDailyJournal()
                } else {
                    binding!!.txtCalDate.text = "" + DateFormat.format("MMM d, yyyy", currentSelectedCal!!.time)
                }
                viewModel.callDailyJournalDetails(currentSelectedCal!!, journalId)
            }
        }
    }

    /**
     * Counts questions whose givenAnswer is not null or blank; an empty list gives 0.
     */
    private val countForAnsweredQuestions: Int
        get() {
            var answersCount = 0
            try {
                if (questionBeans.size > 0) {
                    for (dailyJournalQuestionBean in questionBeans) {
                        if (!Utils.checkNullorBlank(dailyJournalQuestionBean.givenAnswer)) {
                            answersCount++
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                AndroidLog.logException(TAG, e)
            }
            return answersCount
        }

    /**
     * A null answer, or one whose value is "-" in any case, is sent as "". The answered flag
     * compares the non-blank answers with questionBeans.size rather than with the collected count.
     * For example, with 4 questions: 4 answered gives 1, 0 gives 3, and 2 gives 2. With no
     * questions, 0 equals 0 and the flag is 1.
     */
    private fun getSubmitQuestionsJSON(questionAnswerBeans: ArrayList<QuestionAnswerBean>?): String {
        var answersCount = 0
        val mJSONObject = JSONObject()
        try {
            val questionAnswerArray = JSONArray()
            if (questionAnswerBeans != null) {
                for (questionAnswerBean in questionAnswerBeans) {
                    val questionJSONObject = JSONObject()
                    val answer = questionAnswerBean.answerBean
                    questionJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTION_ID, questionAnswerBean.questionBean!!.id)
                    if (answer != null && !answer.value.equals("-", ignoreCase = true)) {
                        questionJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTION_ANSWER, answer.value)
                        if (!Utils.checkNullorBlank(answer.value)) {
                            answersCount++
                        }
                    } else {
                        questionJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTION_ANSWER, "")
                    }
                    questionAnswerArray.put(questionJSONObject)
                }
            }
            // The selected day, not today, formatted as yyyy-MM-dd.
            mJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.ADD_DATE, DateFormat.format("yyyy-MM-dd", currentSelectedCal))
            mJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS, questionAnswerArray)
            if (answersCount == questionBeans.size) {
                mJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_ANSWERED, 1)
            } else if (answersCount == 0) {
                mJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_ANSWERED, 3)
            } else {
                mJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.ADD_QUESTIONS_ANSWERED, 2)
            }
            mJSONObject.put(WsConstants.DAILY_JOURNAL_KEYS.TILE_JOURNAL_ID, journalId)
            AndroidLog.i(TAG, "request.." + mJSONObject)
            return mJSONObject.toString()
        } catch (e: JSONException) {
            AndroidLog.e(TAG, "Exception ==> ${e.message}")
        }
        return mJSONObject.toString()
    }

    /**
     * Returns the BUTTON value only when the key is present and not JSON null; a null or
     * unparsable response is caught and also gives "".
     */
    private fun getSubmitButtonText(response: String?): String? {
        try {
            val jObj = JSONObject(response!!)
            if (jObj.has(WsConstants.DAILY_JOURNAL_KEYS.BUTTON) && !jObj.isNull(WsConstants.DAILY_JOURNAL_KEYS.BUTTON)) {
                return jObj.optString(WsConstants.DAILY_JOURNAL_KEYS.BUTTON)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.e(TAG, "Exception ==> ${e.message}")
        }
        return ""
    }

    companion object {
        private val TAG = DailyJournalQuestionsAdapter::class.java.simpleName
    }

    /**
     * Any answer change relabels the button to the update text, unless the label is currently the
     * submit text. For example, a label equal to daily_journal_submit stays as it is.
     */
    override fun onAnswerSelected(selectedAnswerBean: AnswerBean?) {
        try {
            if (binding!!.btnSubmit.text.toString() != resources.getString(R.string.daily_journal_submit)) {
                binding!!.btnSubmit.setText(R.string.daily_journal_update)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Keeps the first article for each id and preserves order, comparing each one with every kept
     * article. A null input throws inside the try and gives an empty list.
     */
    private fun removeDuplicateArticles(articles: ArrayList<DailyJournalArticle>?): ArrayList<DailyJournalArticle> {
        val articlesList: ArrayList<DailyJournalArticle> = ArrayList<DailyJournalArticle>()
        try {
            for (article in articles!!) {
                var isArticleAdded = false
                for (temp in articlesList) {
                    if (temp.id == article.id) {
                        isArticleAdded = true
                    }
                }
                if (!isArticleAdded) {
                    articlesList.add(article)
                }
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.logException(TAG, e)
        }
        return articlesList
    }

    /**
     * Fixed at the moment initializeViews ran; the arrow handlers compare the selection with it to
     * detect today.
     */
    var currentDate: GregorianCalendar? = null
    /**
     * The journal day being shown; the arrows move it, and it is sent with details requests and as
     * the submit date.
     */
    var currentSelectedCal: GregorianCalendar? = null

}
