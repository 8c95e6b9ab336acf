/*
 * Shows the shopping screen with two image banners, and tapping one opens a fixed web page in
 * ForMockActivity. onCreate gives each banner a SellingAreaClickListener that holds a kind number
 * and this activity. The listener's onClick casts the activity back and calls openMockPage with
 * the URL chosen by kind. openMockPage passes that URL along in the intent.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.databinding.ResourceIds
import app.switchmap.loadstate.BaseActivity
import jp.co.valvilio.senior.app.R

/**
 * お買い物画面
 */
class SellingAreaActivity : BaseActivity() {

    override val layoutId = R.layout.activity_selling_area

    override fun getDefaultTitle(): String {
        return "お買い物"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // クリックイベント
        findViewById<ImageView>(ResourceIds.b1)!!.setOnClickListener(SellingAreaClickListener(0, this))
        findViewById<ImageView>(ResourceIds.b2)!!.setOnClickListener(SellingAreaClickListener(1, this))
    }

    /**
     * The URL travels as the string extra "mockUrl", which is the only data this intent carries.
     */
    fun openMockPage(mockUrl:String) {
        val intent = Intent(this, ForMockActivity::class.java).apply {
            // Web画面のURLを渡す
            putExtra("mockUrl", mockUrl)
        }
        startActivity(intent)
    }

    // 各バナーのクリック処理（kindで遷移先を切り替える）
    class SellingAreaClickListener(val kind: Int, val me: Any) : View.OnClickListener {
        override fun onClick(v: View) {
            // Kind 0 is bound to banner b1 and kind 1 to banner b2. Here me must be a
            // SellingAreaActivity, or the cast throws ClassCastException.
            when (kind) {
                0 -> {
                    (me as SellingAreaActivity).openMockPage("https://travel.portal.example/special/senior/")
                }
                1 -> {
                    (me as SellingAreaActivity).openMockPage("https://www.portal-shop.example/gold/store24/special/vegetable_juice.html")
                }
                else -> throw NullPointerException()
            }
        }
    }
}
