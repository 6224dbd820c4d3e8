// Stand-in for the Telegram bot the backend uses to link accounts and to send password-reset codes.
package uz.moychi.pos.stubs

private val CODE = Regex("\\b\\d{6}\\b")

class TelegramStub internal constructor(val botName: String, private val onStart: (String) -> Boolean) {
    private val sent = HashMap<String, MutableList<String>>()

    /** Messages the bot sent to the account with [phone], oldest first. */
    fun messages(phone: String): List<String> = synchronized(sent) { sent[phone].orEmpty().toList() }

    /** The code in the latest message sent to [phone], or null. */
    fun lastCode(phone: String): String? = messages(phone).lastOrNull()?.let { CODE.find(it)?.value }

    /** The user pressing Start in the bot from a connect deep link; true when [startToken] linked an account (once). */
    fun pressStart(startToken: String): Boolean = onStart(startToken)

    // Records the text for the phone in memory, whereas the real bot delivers it to the user's
    // Telegram chat.
    internal fun send(phone: String, text: String) {
        synchronized(sent) { sent.getOrPut(phone) { mutableListOf() } += text }
    }
}
