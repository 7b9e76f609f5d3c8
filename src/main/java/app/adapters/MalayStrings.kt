/*
 * Supplies the Malay text for every GameStrings entry as fixed literals. LocalizedStrings forwards
 * to an instance of it by default. Nothing is formatted or looked up at run time.
 */
package app.adapters

class MalayStrings : GameStrings {
    override fun getQuitWarning(): String {
        // The \n breaks belong to the text, so it shows on three lines. The close warning shows on
        // three lines too, and the attempts message on four.
        return "Anda akan kehilangan\nsatu percubaan jika anda\nberhenti sekarang"
    }

    override fun getUnredeemedPrizeMessage(): String {
        return "Masih ada hadiah yang belum ditebus."
    }

    override fun getRedeemPrize(): String {
        return "Tebus hadiah"
    }

    override fun getPlayAgainHint(): String {
        // Quotes the same word that getContinueLabel returns, so the two strings must change
        // together.
        return "Klik 'Teruskan' untuk main sekali lagi"
    }

    override fun getContinueLabel(): String {
        return "Teruskan"
    }

    override fun getGameStopMessage(): String {
        // A space comes before the break, so the first displayed line ends with a trailing space.
        // The try-tomorrow message below does the same.
        return "Permainan akan \ndihentikan"
    }

    override fun getNameHint(): String {
        // Among these strings, only the name, birth date, email, mobile, ID number, gender and
        // address labels end with an asterisk. The address hint and required() do not.
        return "Nama seperti dalam kad pengenalan*"
    }

    override fun getWrongAnswerMessage(): String {
        return "Jawapan anda salah."
    }

    override fun getContinuePlayingLabel(): String {
        return "Teruskan Bermain"
    }

    override fun getBirthDateLabel(): String {
        return "Tarikh lahir*"
    }

    override fun getCongratulations(): String {
        return "Tahniah!"
    }

    override fun getStopLabel(): String {
        return "Berhenti"
    }

    override fun getTermsLabel(): String {
        return "Terma dan Syarat"
    }

    override fun getFemaleLabel(): String {
        return "Perempuan"
    }

    override fun getConsentText(): String {
        // This long sentence has no \n breaks, so the view showing it does all the wrapping.
        return "Saya bersetuju dengan Terma dan Syarat yang ditetapkan, dan saya membenarkan Syarikat Contoh memproses data peribadi saya mengikut Notis Privasi yang tertera di laman sesawang stesen."
    }

    override fun getMaleLabel(): String {
        return "Lelaki"
    }

    override fun getEmailLabel(): String {
        return "Emel*"
    }

    override fun getConfirmPrompt(): String {
        return "Anda pasti?"
    }

    override fun close(): String {
        return "Tutup"
    }

    override fun getAddressHint(): String {
        return "Alamat kediaman terkini"
    }

    override fun getCloseWarning(): String {
        return "Dengan menutup ruangan ini,\nmaklumat anda tidak akan\ndisimpan"
    }

    override fun getThanksForEntry(): String {
        return "Terima kasih di atas penyertaan anda"
    }

    override fun getWinMessage(): String {
        return "Anda menang"
    }

    override fun getLoginToPlay(): String {
        return "Log masuk untuk bermain"
    }

    override fun getSubmitLabel(): String {
        return "Hantar"
    }

    override fun getMobileLabel(): String {
        return "Nombor telefon bimbit*"
    }

    override fun getTryAgainLabel(): String {
        return "Cuba lagi"
    }

    override fun getInvalidFormatMessage(): String {
        return "Format tidak sah"
    }

    override fun getAttemptsUsedMessage(): String {
        // Three breaks give four lines. This is the longest multi-line message here.
        return "Anda telah menggunakan\nsemua peluang yang ada\ndan telah menebus hadiah\nuntuk kali kedua."
    }

    override fun getQuestionLabel(): String {
        return "Soalan:"
    }

    override fun name(): String {
        return "Nama"
    }

    override fun getHowToPlayLabel(): String {
        return "Cara bermain"
    }

    override fun getRedeemNote(): String {
        return "(Untuk tujuan pemenuhan hadiah)"
    }

    override fun getIdNumberLabel(): String {
        return "Nombor kad pengenalan*"
    }

    override fun getStartPlayingLabel(): String {
        // Written in capitals as a literal, so it shows that way without any text transform on the
        // view.
        return "JOM MULA BERMAIN!"
    }

    override fun required(): String {
        return "Diperlukan"
    }

    override fun getTryTomorrowMessage(): String {
        // The trailing space before \n sits at the end of the first line; removing it does not
        // change the wrap.
        return "Cuba lagi esok untuk menang \nlebih hadiah"
    }

    override fun getGenderLabel(): String {
        return "Jantina*"
    }

    override fun getFillDetailsMessage(): String {
        return "Isikan butiran untuk langkah seterusnya"
    }

    override fun getDailyLimitMessage(): String {
        return "Had penyertaan harian telah dicapai."
    }

    override fun getBackLabel(): String {
        return "Kembali"
    }

    override fun getThanksParticipation(): String {
        return "Terima kasih kerana mengambil bahagian. Nantikan lebih banyak hadiah menarik untuk dimenangi!"
    }

    override fun getExactlyOnceLabel(): String {
        return "Tepat Sekali!"
    }

    override fun getAddressLabel(): String {
        return "Alamat*"
    }
}
