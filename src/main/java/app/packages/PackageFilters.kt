package app.packages

import android.content.pm.ResolveInfo
import chrome.ChromePackages as PackageAllowlist
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 maps a resolved activity to its package name; any other kind
 * returns true for package names that are not in [PackageAllowlist].
 */
class PackageFilters(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            (value as ResolveInfo).activityInfo.packageName
        }
        else -> {
            !PackageAllowlist.packageNames.contains(value as String)
        }
    }

    /**
     * Shared one-argument instances. Kind 0 must get a ResolveInfo and kind 1 a String, or the
     * cast throws ClassCastException.
     */
    companion object {
        @JvmField
        val PACKAGE_NAME_MAPPER = PackageFilters(1, 0)
        @JvmField
        val NON_ALLOWED_FILTER = PackageFilters(1, 1)
    }
}
