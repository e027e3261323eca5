/*
 * Declares how a fragment exposes its key and takes a delegate.
 */
package app.mireria.core.presentation.fragment.interfaces

interface DelegateFragment {
    fun provideUniqueKey(): String?
    fun setDelegateFragment(fragmentKey: String, requestCode: Int)
}
