package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS
import org.json.JSONObject

/**
 * Holds no state besides TAG, so each call builds and returns its own map and calls do not share
 * results.
 */
object JSONParser {

      /**
       * Resolves to the object's simple class name and tags every log line written by this parser.
       */
      private val TAG = JSONParser::class.java.simpleName

    // Collects all dashboard values into one bean per date key; a section that fails
    // to parse is logged and skipped.
    @JvmStatic
    fun parseDashboardData(response: String): HashMap<String, DashboardDataBean> {
        // Keyed by the inner keys of each section. Every section that uses the same key writes
        // into the same bean, so one bean gathers goals, activity and averages for that key. A
        // HashMap does not keep key order, so callers that need the keys in date order must sort
        // them.
        val data: HashMap<String, DashboardDataBean> = HashMap<String, DashboardDataBean>()
        try {
            // Throws JSONException when the response is not a JSON object. The outer catch handles
            // that, and the method then returns an empty map.
            val jsonObject = JSONObject(response)

            // has() together with !isNull() skips both a missing section and an explicit JSON
            // null. optJSONObject() still returns null when the value is a string or an array;
            // keys() then throws a NullPointerException, and the catch below drops only this
            // section.
            if (jsonObject.has(DASHBOARD_DATA_KEYS.PERSONAL_GOAL)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.PERSONAL_GOAL)
            ) {
                try {
                    val personalGoalJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.PERSONAL_GOAL)
                    AndroidLog.i(TAG, "personalGoalJsonObject$personalGoalJsonObject")
                    val it: Iterator<String> = personalGoalJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        // The log argument runs toLong() before the setter does. A bad value
                        // therefore throws here, ends the loop, and leaves the keys already
                        // handled with their goal set.
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${personalGoalJsonObject.optString(key).toLong()}"
                        )
                        // This get-or-create step is what merges sections. A key first seen in an
                        // earlier section reuses that bean, and an unseen key gets a fresh one.
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // toLong() accepts only integer text: "10000" gives 10000, but "10000.0"
                        // or "abc" throws NumberFormatException and ends this section.
                        parser.setPersonalGoal(personalGoalJsonObject.optString(key).toLong())
                        // This put adds a newly created bean. For an existing bean it stores the
                        // same reference again and leaves the map unchanged.
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    // Each top-level section has its own catch. A failure here keeps everything
                    // parsed so far and still lets the later sections run.
                    AndroidLog.i(TAG, "Exception in parsing dashboard personal goal" + e.message + e.cause)
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.PROGRAM_GOAL)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.PROGRAM_GOAL)
            ) {
                try {
                    val programGoalJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.PROGRAM_GOAL)
                    AndroidLog.i(TAG, "programGoalJsonObject$programGoalJsonObject")
                    val it: Iterator<String> = programGoalJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${programGoalJsonObject.optString(key).toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Program goal follows the same integer-text rule as the personal goal:
                        // "8000" gives 8000, while "8000.5" throws and stops this section.
                        parser.setProgramGoal(programGoalJsonObject.optString(key).toLong())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard perogram goal" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.CALORIE_GOAL)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.CALORIE_GOAL)
            ) {
                try {
                    val calorieGoalJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.CALORIE_GOAL)
                    AndroidLog.i(TAG, "calorieoalJsonObject$calorieGoalJsonObject")
                    val it: Iterator<String> = calorieGoalJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${calorieGoalJsonObject.optString(key).toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Calorie goal is parsed as a whole number: "2200" gives 2200, and any
                        // fractional text throws NumberFormatException.
                        parser.setCalorieGoal(calorieGoalJsonObject.optString(key).toLong())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard perogram goal" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.PERSONAL_POINTS_GOAL)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.PERSONAL_POINTS_GOAL)
            ) {
                try {
                    val personalPointsGoalJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.PERSONAL_POINTS_GOAL)
                    AndroidLog.i(TAG, "personalPointsGoalJsonObject$personalPointsGoalJsonObject")
                    val it: Iterator<String> = personalPointsGoalJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${personalPointsGoalJsonObject.optString(key).toLong()}"
                        )
                        var parser: DashboardDataBean? = data[key]
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Points goal uses toLong() on the string as well, so "150" gives 150 and
                        // "150.0" ends this section.
                        parser.setPersonalPointsGoal(
                            personalPointsGoalJsonObject.optString(key).toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard personal points goal" + e.message + e.cause
                    )
                }
            }

            // Week activity must be parsed before log activity. The log sections add onto the
            // calorie, distance and minutes set here. If the order were reversed, the setters
            // below would overwrite those sums with the week values alone.
            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA)
            ) {
                try {
                    val weekActivityDataJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA)
                    AndroidLog.i(TAG, "WeekActivityJsonObject$weekActivityDataJsonObject")
                    // Each metric inside week activity has its own try, so a malformed steps
                    // object does not stop calories, distance, minutes, source or points from
                    // being read.
                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.STEPS)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.STEPS)
                        ) {
                            val stepsJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.STEPS)
                            AndroidLog.i(TAG, "stepsJsonObject$stepsJsonObject")
                            val it: Iterator<String> = stepsJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                // optLong() coerces numbers and numeric strings ("6500" gives
                                // 6500). It returns 0 instead of throwing when the value cannot be
                                // read as a number, so a bad steps entry is stored as 0 rather
                                // than ending the loop.
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${stepsJsonObject.optLong(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                parser.setSteps(stepsJsonObject.optLong(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard Steps" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.CALORIE_BURNED)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.CALORIE_BURNED)
                        ) {
                            val calorieJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.CALORIE_BURNED)
                            AndroidLog.i(TAG, "calorieJsonObject$calorieJsonObject")
                            val it: Iterator<String> = calorieJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                // optDouble() returns NaN instead of throwing for a value it
                                // cannot read as a number. Such a value is stored as NaN calories
                                // rather than skipped.
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${calorieJsonObject.optDouble(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Sets, not adds: this is the base that the log calorie section
                                // later adds to.
                                parser.setCalorie(calorieJsonObject.optDouble(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard Calorie" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.DISTANCE)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.DISTANCE)
                        ) {
                            val distanceJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.DISTANCE)
                            AndroidLog.i(TAG, "distanceJsonObject$distanceJsonObject")
                            val it: Iterator<String> = distanceJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${distanceJsonObject.optDouble(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Sets the week distance, which is the base for the log distance
                                // addition further down. A non-numeric entry becomes NaN.
                                parser.setDistance(distanceJsonObject.optDouble(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard distance" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.MINS)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.MINS)
                        ) {
                            val minutesJsonObject =
                                weekActivityDataJsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MINS)
                            AndroidLog.i(
                                TAG,
                                "minutesJsonObject$minutesJsonObject"
                            )
                            // Keys here are not required to match the other sections. A key that
                            // appears only under minutes still gets its own bean.
                            val it: Iterator<String> = minutesJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${minutesJsonObject.optLong(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Sets the week minutes, later increased by the log duration. A
                                // non-numeric entry becomes 0 through optLong().
                                parser.setMinutes(minutesJsonObject.optLong(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard minutes" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.SOURCE)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.SOURCE)
                        ) {
                            val sourceJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.SOURCE)
                            AndroidLog.i(TAG, "sourceJsonObject$sourceJsonObject")
                            val it: Iterator<String> = sourceJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${sourceJsonObject.optString(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Stored as text, unconverted, so no value here can throw during
                                // conversion.
                                parser.setSource(sourceJsonObject.optString(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard source" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.DAILY_POINTS)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.DAILY_POINTS)
                        ) {
                            val pointsJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.DAILY_POINTS)
                            AndroidLog.i(TAG, "pointsJsonObject$pointsJsonObject")
                            val it: Iterator<String> = pointsJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${pointsJsonObject.optLong(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // optLong() applies here too, so an unreadable points value is
                                // stored as 0.
                                parser.setPoints(pointsJsonObject.optLong(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard Steps" + e.message + e.cause
                        )
                    }
                } catch (e: Exception) {
                    // Catches failures outside the per-metric blocks, such as keys() on a null
                    // week activity object. In that case none of the week metrics are read.
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week activity data" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.LOG_ACTIVITY_DATA)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.LOG_ACTIVITY_DATA)
            ) {
                try {
                    val weekLogActivityDataJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.LOG_ACTIVITY_DATA)
                    AndroidLog.i(TAG, "logActivityJsonObject$weekLogActivityDataJsonObject")

                    try {
                        // The key constant is used exactly as named in DASHBOARD_DATA_KEYS.
                        if (weekLogActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.COLORIES)
                                && !weekLogActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.COLORIES)
                        ) {
                            val calorieJsonObject =
                                weekLogActivityDataJsonObject.optJSONObject(DASHBOARD_DATA_KEYS.COLORIES)
                            AndroidLog.i(TAG, "calorieJsonObject$calorieJsonObject")
                            val it: Iterator<String> = calorieJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${calorieJsonObject.optDouble(key)}"
                                )
                                // A key found only in log data gets a fresh bean here. The
                                // addition below then works on whatever calorie value that new
                                // bean starts with.
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Adds the log calories to the week calories. For example, 210.5 +
                                // 120.0 gives 330.5. The !! throws if getCalorie() returns null,
                                // and the catch then skips the rest of this section. A NaN on
                                // either side makes the sum NaN.
                                parser.setCalorie(parser.getCalorie()!! + calorieJsonObject.optDouble(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard log Calorie" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekLogActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.LOG_DISTANCE)
                                && !weekLogActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.LOG_DISTANCE)
                        ) {
                            val distanceJsonObject = weekLogActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.LOG_DISTANCE)
                            AndroidLog.i(TAG, "distanceJsonObject$distanceJsonObject")
                            val it: Iterator<String> = distanceJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${distanceJsonObject.optDouble(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Adds the log distance to the week distance, for example 3.2 +
                                // 1.5 = 4.7. It has the same !! behaviour as the calorie sum, and
                                // NaN propagates the same way.
                                parser.setDistance(parser.getDistance()!! + distanceJsonObject.optDouble(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard log distance" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekLogActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.DURATION)
                                && !weekLogActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.DURATION)
                        ) {
                            val minutesJsonObject = weekLogActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.DURATION)
                            AndroidLog.i(
                                TAG,
                                "minutesJsonObject$minutesJsonObject"
                            )
                            val it: Iterator<String> = minutesJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${minutesJsonObject.optLong(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Adds the log duration to the week minutes, for example 45 + 30 =
                                // 75. An unreadable duration adds 0 through optLong().
                                parser.setMinutes(
                                    parser.getMinutes()
                                            + minutesJsonObject.optLong(key)
                                )
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard log minutes" + e.message + e.cause
                        )
                    }
                } catch (e: Exception) {
                    // Reached when the log activity object itself is unusable. In that case no log
                    // values are added to any bean.
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard log activity data" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_AVG_STEPS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_AVG_STEPS)
            ) {
                try {
                    val weekAvgStepsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_AVG_STEPS)
                    // From here on, each section overwrites a single field per key and adds
                    // nothing to earlier values.
                    AndroidLog.i(TAG, "weekAvgStepsJson$weekAvgStepsJsonObject")
                    val it: Iterator<String> = weekAvgStepsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${weekAvgStepsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        parser.setWeekSteps(weekAvgStepsJsonObject.optString(key).toDouble().toLong())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week avg. steps" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_AVG_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_AVG_PERCENT)
            ) {
                try {
                    val weekAvgPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_AVG_PERCENT)
                    AndroidLog.i(TAG, "weekAvgPercentJson $weekAvgPercentJsonObject")
                    val it: Iterator<String> = weekAvgPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${weekAvgPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // toFloat() keeps the fraction, so "72.5" gives 72.5f. No range check is
                        // applied, and a value such as "130" is stored as 130.0f.
                        parser.setWeekProgress(weekAvgPercentJsonObject.optString(key).toFloat())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week avg. percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.MONTH_AVG_STEPS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.MONTH_AVG_STEPS)
            ) {
                try {
                    val monthAvgStepsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MONTH_AVG_STEPS)
                    AndroidLog.i(TAG, "monthAvgStepsJson$monthAvgStepsJsonObject")
                    val it: Iterator<String> = monthAvgStepsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${monthAvgStepsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Month averages are truncated the same way as week averages: "9120.9"
                        // gives 9120.
                        parser.setMonthSteps(monthAvgStepsJsonObject.optString(key).toDouble().toLong())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard month avg. steps" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.MONTH_AVG_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.MONTH_AVG_PERCENT)
            ) {
                try {
                    val monthAvgPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MONTH_AVG_PERCENT)
                    AndroidLog.i(TAG, "monthAvgPercentJson $monthAvgPercentJsonObject")
                    val it: Iterator<String> = monthAvgPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${monthAvgPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Month percent is stored as parsed, with no clamping to 0–100.
                        parser.setMonthProgress(monthAvgPercentJsonObject.optString(key).toFloat())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard month avg. percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.QUARTER_AVG_STEPS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.QUARTER_AVG_STEPS)
            ) {
                try {
                    val quarterAvgStepsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.QUARTER_AVG_STEPS)
                    AndroidLog.i(TAG, "quarterAvgStepsJson$quarterAvgStepsJsonObject")
                    val it: Iterator<String> = quarterAvgStepsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${quarterAvgStepsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Quarter averages use the same truncating conversion, so "7999.99" gives
                        // 7999.
                        parser.setQuarterSteps(
                            quarterAvgStepsJsonObject.optString(key).toDouble().toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard quarter avg. steps" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.QUARTER_AVG_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.QUARTER_AVG_PERCENT)
            ) {
                try {
                    val quarterAvgPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.QUARTER_AVG_PERCENT)
                    AndroidLog.i(TAG, "quarterAvgPercentJson $quarterAvgPercentJsonObject")
                    val it: Iterator<String> = quarterAvgPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${quarterAvgPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Quarter percent is stored as parsed, and a non-numeric value ends this
                        // section.
                        parser.setQuarterProgress(
                            quarterAvgPercentJsonObject.optString(key).toFloat()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard quarter avg. percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS)
            ) {
                try {
                    val weekTotalPointsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS)
                    AndroidLog.i(TAG, "weekTotalPointsJson$weekTotalPointsJsonObject")
                    val it: Iterator<String> = weekTotalPointsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${weekTotalPointsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Total points arrive as text and are truncated: "412.8" gives 412.
                        parser.setWeekTotalPoints(
                            weekTotalPointsJsonObject.optString(key).toDouble().toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week total. points" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS_PERCENT)
            ) {
                try {
                    val weekTotalPointsPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS_PERCENT)
                    AndroidLog.i(TAG, "weekTotalPointsPercentJson $weekTotalPointsPercentJsonObject")
                    val it: Iterator<String> = weekTotalPointsPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${weekTotalPointsPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Progress for week total points is stored as a float without clamping.
                        parser.setWeekTotalPointsProgress(
                            weekTotalPointsPercentJsonObject.optString(key).toFloat()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week total points percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS)
            ) {
                try {
                    val monthTotalPointsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS)
                    AndroidLog.i(TAG, "monthTotalPointsJson$monthTotalPointsJsonObject")
                    val it: Iterator<String> = monthTotalPointsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${monthTotalPointsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        parser.setMonthTotalPoints(
                            monthTotalPointsJsonObject.optString(key).toDouble().toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard month total points" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS_PERCENT)
            ) {
                try {
                    val monthTotalPointsPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS_PERCENT)
                    AndroidLog.i(TAG, "monthTotalPointsPercentJson $monthTotalPointsPercentJsonObject")
                    val it: Iterator<String> = monthTotalPointsPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${monthTotalPointsPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Month points progress is stored as parsed, and "88.25" gives 88.25f.
                        parser.setMonthTotalPointsProgress(
                            monthTotalPointsPercentJsonObject.optString(key).toFloat()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard month total points percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS)
            ) {
                try {
                    val quarterTotalPointsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS)
                    AndroidLog.i(TAG, "quarterTotalPointsJson$quarterTotalPointsJsonObject")
                    val it: Iterator<String> = quarterTotalPointsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${quarterTotalPointsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Quarter total points use the same truncation, for example "5003.7" gives
                        // 5003.
                        parser.setQuarterTotalPoints(
                            quarterTotalPointsJsonObject
                                .optString(key)
                                .toDouble()
                                .toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard quarter total points" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS_PERCENT)
            ) {
                try {
                    val quarterTotalPointsPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS_PERCENT)
                    AndroidLog.i(
                        TAG,
                        "quarterTotalPointsPercentJson " + quarterTotalPointsPercentJsonObject
                    )
                    val it: Iterator<String> = quarterTotalPointsPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${quarterTotalPointsPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Quarter points progress is stored as parsed, and non-numeric text throws
                        // and ends this section.
                        parser.setQuarterTotalPointsProgress(
                            quarterTotalPointsPercentJsonObject.optString(key).toFloat()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard quarter total points percent" + e.message + e.cause
                    )
                }
            }

            // This step runs last so that every bean gets its key as the date, whichever section
            // created it. It only changes the beans and never the map's keys, so iterating the key
            // set while doing so does not break.
            for (key in data.keys) {
                // Every value was put as a non-null bean, so the !! below never fails for a key
                // taken from data.keys.
                val parser: DashboardDataBean? = data.get(key)
                parser!!.setDate(key)
            }
        } catch (e: Exception) {
            // Only the JSONObject constructor or the final date loop can reach this catch, because
            // every section has its own handler.
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        // The result is never null. It is empty when the response cannot be parsed or has no known
        // sections, and partial when some sections failed.
        return data
    }
}
