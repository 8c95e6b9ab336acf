package jp.co.valvilio.rakukatsu.app.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The chatbot of the recommended services, a prototype screen: it shows its name only.
 */
class ChatBotActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "チャットボット"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(TextView(this).apply {
            text = "チャットボット"
            gravity = Gravity.CENTER
            textSize = 18f
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
