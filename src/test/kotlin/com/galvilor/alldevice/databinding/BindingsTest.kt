package com.galvilor.alldevice.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.galvilor.alldevice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every layout that a binding class stands for inflates in the app's theme, and every
 * view that the binding holds is found in it. All failures are reported together.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesAndFindsAllItsViews() {
        // in an activity, as the app inflates them: a map's fragment container needs its fragment manager
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme))
        val names = File("src/main/java/com/galvilor/alldevice/databinding").list()!!
            .filter { it.endsWith("Binding.java") || it.endsWith("Binding.kt") }.map { it.substringBeforeLast('.') }.sorted()
        assertTrue(names.isNotEmpty())
        val failures = names.mapNotNull { name ->
            try {
                val type = Class.forName("com.galvilor.alldevice.databinding.$name")
                // a layout with a <merge> root only inflates into a parent
                val binding = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
                    ?.invoke(null, inflater)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(inflater.context))
                val missing = type.fields.filter {
                    Modifier.isFinal(it.modifiers) && View::class.java.isAssignableFrom(it.type) && it.get(binding) == null
                }.map { it.name }
                if (missing.isEmpty()) null else "$name: no ${missing.joinToString()}"
            } catch (e: Throwable) {
                val cause = if (e is InvocationTargetException) e.targetException else e
                "$name: $cause"
            }
        }
        assertEquals("${failures.size} of ${names.size} bindings fail:\n" + failures.joinToString("\n"), 0, failures.size)
    }
}
