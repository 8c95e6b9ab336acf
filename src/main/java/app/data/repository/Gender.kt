/*
 * Maps a stored gender code to a string resource for display.
 */
package app.data.repository

import jp.co.valvilio.senior.app.R

enum class Gender(val labelRes: Int) {
    MAN(R.string.my_page_gender_man),
    WOMAN(R.string.my_page_gender_woman),
    NO_DATA(R.string.no_data);

    companion object {
        /**
         * Code 0 gives MAN and 1 gives WOMAN; null or any other value gives NO_DATA.
         */
        fun toLabelRes(integer: Int?): Int {
            return when (integer) {
                0 -> MAN.labelRes
                1 -> WOMAN.labelRes
                else -> NO_DATA.labelRes
            }
        }
    }
}
