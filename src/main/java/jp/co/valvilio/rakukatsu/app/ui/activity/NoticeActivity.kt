/*
 * Reads the bundled notice.json asset, parses its "notice" array into Notice objects and shows
 * them in a list with a click listener; the layout and the fixed title are supplied to
 * BaseActivity through the two overrides.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.os.Bundle
import app.switchmap.loadstate.BaseActivity
import app.switchmap.loadstate.NoticeItemClickListener
import app.ui.adapter.NoticeAdapter
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.data.dto.Notice
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_notice.*
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException

/**
 * This class displays notification to user
 *
 * @constructor inherits [BaseActivity],
 *
 * @see BaseActivity
 */
class NoticeActivity : BaseActivity() {

    /** instance variable of Layout */
    private val layoutResId = R.layout.activity_notice

    /**
     * @return instance variable of Layout
     *
     * @see layoutResId
     */
    override fun getLayoutResource(): Int {
        return layoutResId
    }

    /**
     * @return notice(notification) string
     */
    override fun getDefaultTitle(): String {
        return "お知らせ"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var json: String? = null
        var jsonObj: JSONObject?
        val noticeList = ArrayList<Notice>()
        try {
            val inputStream = App.getContext().assets.open("notice.json")
            // The buffer is sized from available(), and the bytes read into it are decoded as
            // UTF-8 below.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            // On a read failure json is left null and the parse step still runs.
            ex.printStackTrace()
        }
        try {
            jsonObj = JSONObject(json)
            // Expects a top-level object whose "notice" array holds objects with six string keys.
            val noticeJson = jsonObj.getJSONArray("notice")

            for (i in 0 until noticeJson.length()) {
                val noticeId = noticeJson.getJSONObject(i).getString("noticeId")
                val provider = noticeJson.getJSONObject(i).getString("provider")
                val providerAvatar = noticeJson.getJSONObject(i).getString("providerAvatar")
                val noticeTime = noticeJson.getJSONObject(i).getString("noticeTime")
                val title = noticeJson.getJSONObject(i).getString("title")
                val description = noticeJson.getJSONObject(i).getString("description")
                // A missing key throws JSONException and ends the loop, so earlier notices are
                // kept; with five entries and the third lacking "title", only two are shown.
                noticeList.add(Notice(noticeId, provider, providerAvatar, noticeTime, title, description))
            }
        } catch (e: JSONException) {
            Timber.e(e.localizedMessage)
        }
        // The adapter gets whatever was parsed, which is an empty list when reading or parsing
        // failed at the start.
        val noticeAdapter = NoticeAdapter(this, noticeList)
        lv_notice.adapter = noticeAdapter
        lv_notice.onItemClickListener = NoticeItemClickListener(this)
    }
}
