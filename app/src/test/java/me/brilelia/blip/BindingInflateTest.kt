/*
 * Finds every generated binding class by listing the compiled databinding package directory on the
 * test classpath. It then calls each class's static inflate() through reflection, with an
 * activity's inflater and a FrameLayout parent, and collects each failure with its root cause. One
 * assertion reports all failures at once; a second fails if no bindings were found.
 */
package me.brilelia.blip

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every binding class of me.brilelia.blip.databinding in the build inflates its layout through its own inflate(). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // An activity's inflater, so that a FragmentContainerView with android:name can add its fragment.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val inflater = context.layoutInflater
        val pkg = "me/brilelia/blip/databinding"
        // The resource must be a directory on disk; File only accepts file: URIs, so a jar: URI
        // would throw here.
        val dir = File(javaClass.classLoader!!.getResource(pkg)!!.toURI())
        // Sorting keeps the failure report in a stable order.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            val cls = Class.forName("me.brilelia.blip.databinding.$name")
            val parent = FrameLayout(context)
            // Reflection wraps a thrown error in InvocationTargetException, so the cause chain is
            // followed to its last element to report the real error.
            runCatching {
                // Bindings that have the three-argument form get it; the others get the
                // two-argument form, which takes the parent as well.
                val threeArgs = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (threeArgs != null) threeArgs.invoke(null, inflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            }.exceptionOrNull()?.let { e -> "$name: ${generateSequence(e) { it.cause }.last()}" }
        }
        assertTrue("${names.size} bindings, ${failures.size} failed:\n" + failures.joinToString("\n"), failures.isEmpty())
        // With an empty list, the previous assertion would pass with nothing checked.
        assertTrue(names.isNotEmpty())
    }
}
