/*
 * Shows the recommended-services list with two text items. onCreate gives each item a
 * ServiceListClickListener that holds a kind number and this activity. Kind 0 starts
 * ChatBotActivity. Kind 1 calls openMockPage, which opens a fixed web page in ForMockActivity and
 * passes the URL along in the intent.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.databinding.ResourceIds
import app.switchmap.loadstate.BaseActivity
import jp.co.valvilio.senior.app.R

/**
 * サービスリスト画面
 */
class ServiceListActivity : BaseActivity() {

    override val layoutId = R.layout.activity_service_list

    override fun getDefaultTitle(): String {
        return "おすすめサービス"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // クリックイベント
        findViewById<TextView>(ResourceIds.b1)!!.setOnClickListener(ServiceListClickListener(0, this))
        findViewById<TextView>(ResourceIds.b2)!!.setOnClickListener(ServiceListClickListener(1, this))
    }

    /**
     * The URL travels as the string extra "mockUrl", the same key SellingAreaActivity uses for
     * ForMockActivity.
     */
    fun openMockPage(mockUrl:String) {
        val intent = Intent(this, ForMockActivity::class.java).apply {
            // Web画面のURLを渡す
            putExtra("mockUrl", mockUrl)
        }
        startActivity(intent)
    }

    // 各項目のクリック処理（kindで遷移先を切り替える）
    class ServiceListClickListener(val kind:Int, val me:Any) : View.OnClickListener {
        override fun onClick(v: View) {
            // Kind 0 is bound to item b1 and kind 1 to item b2. Here me must be a
            // ServiceListActivity for either cast to succeed.
            when (kind) {
                0 -> {
                    val intent = Intent(me as ServiceListActivity, ChatBotActivity::class.java)
                    (me as ServiceListActivity).startActivity(intent)
                }
                1 -> {
                    (me as ServiceListActivity).openMockPage("http://www.portal.example/sitemap/sp/")
                }
                else -> throw NullPointerException()
            }
        }
    }
}
