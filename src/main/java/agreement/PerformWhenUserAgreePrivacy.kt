package agreement

/** What runs once the user agrees to the privacy policy: registering the app with WeChat. */
interface PerformWhenUserAgreePrivacy {
    fun registerApp()
}
