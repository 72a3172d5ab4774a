// Stand-in for the Zendesk Support SDK (not served on Maven Central): the entry point to the help-desk providers.
package zendesk.support

/** Reached as Support.INSTANCE.provider() and as Support.provider(). */
class Support private constructor() {
    private val providerStore = ProviderStore()

    fun provider(): ProviderStore? = providerStore

    companion object {
        @JvmField
        val INSTANCE = Support()

        fun provider(): ProviderStore? = INSTANCE.provider()
    }
}
