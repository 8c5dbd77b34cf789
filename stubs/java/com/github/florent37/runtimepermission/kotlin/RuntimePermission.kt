// Stand-in for com.github.florent37:runtime-permission-kotlin (served only by JitPack): askPermission
// runs its block when every permission is granted, else the onDeclined block with the denied ones.
// It asks nothing of the user (under Robolectric, permissions are granted by the test).
package com.github.florent37.runtimepermission.kotlin

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionException(val accepted: List<String>, val denied: List<String>, val foreverDenied: List<String>)

class KotlinRuntimePermission(private val exception: PermissionException?) {
    fun onDeclined(block: (PermissionException) -> Unit): KotlinRuntimePermission {
        exception?.let(block)
        return this
    }
}

private fun ask(context: Context, permissions: Array<out String>, granted: () -> Unit): KotlinRuntimePermission {
    val (accepted, denied) = permissions.partition { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    if (denied.isEmpty()) {
        granted()
        return KotlinRuntimePermission(null)
    }
    return KotlinRuntimePermission(PermissionException(accepted, denied, emptyList()))
}

fun FragmentActivity.askPermission(vararg permissions: String, acceptedBlock: () -> Unit): KotlinRuntimePermission =
    ask(this, permissions, acceptedBlock)

fun Fragment.askPermission(vararg permissions: String, acceptedBlock: () -> Unit): KotlinRuntimePermission =
    ask(requireContext(), permissions, acceptedBlock)
