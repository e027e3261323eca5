package app.mireria.core.presentation.fragment

/**
 * Shared key names for the delegate key, delegate request code and unique key, with -1 as the
 * default caller and delegate request codes.
 */
class FragmentConstants {
    companion object {
        const val EXTRA_DELEGATE_FRAGMENT_KEY = "DelegateFragmentKey"
        const val EXTRA_DELEGATE_REQUEST_CODE_KEY = "DelegateFragmentRequestCodeKey"
        const val EXTRA_UNIQUE_KEY = "UniqueKey"

        const val DEFAULT_CALLER_REQUEST_CODE = -1
        const val DEFAULT_DELEGATE_REQUEST_CODE = -1
    }
}
