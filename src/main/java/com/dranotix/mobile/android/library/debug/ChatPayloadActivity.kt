/*
 * Debug screen that shows a chat payload string passed in its launch intent and lets the user copy
 * it to the clipboard. Callers build the intent with the companion's getIntent, which stores the
 * payload and a conversation id as extras. onCreate binds the layout, sets up a toolbar with an up
 * arrow, wires the buttons and fills the text view from the payload extra. Each resume reports a
 * page view to the shared tracker.
 */
package com.dranotix.mobile.android.library.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityChatPayloadBinding

class ChatPayloadActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChatPayloadBinding

    companion object {
        private const val KEY_CHAT_PAYLOAD = "key_chat_payload"
        private const val KEY_CONVERSATION_ID = "key_conversation_id"
        val TAG = ChatPayloadActivity::class.simpleName
        /**
         * Either argument may be null. A null payload comes back as null from getStringExtra and
         * leaves the message view empty.
         */
        fun getIntent(context: Context, message: String?, conversationId: String?): Intent {
            val intent = Intent(context, ChatPayloadActivity::class.java)
            intent.putExtra(KEY_CHAT_PAYLOAD, message)
            intent.putExtra(KEY_CONVERSATION_ID, conversationId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the setup calls below, because each of them reads
        // views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_payload)
        setupActionBar()
        initViews()
        setMessage()
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the toolbar up arrow through the back dispatcher so it behaves like the system
            // back action. Returning true marks the item as handled.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "Chat Payload"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24)
    }

    private fun initViews() {
        binding.btnOk.setOnClickListener {
            copyTextToClipboard()
        }
        binding.btnCopy.setOnClickListener {
            intent.getStringExtra(KEY_CONVERSATION_ID)
            finish()
        }
    }

    private fun setMessage() {
        // A missing extra yields null, which TextView shows as empty text.
        val message = intent.getStringExtra(KEY_CHAT_PAYLOAD)
        binding.txtMessage.text = message
    }

    private fun copyTextToClipboard() {
        // Copies the text as currently shown, which is the payload set by setMessage, under the
        // clip label "text".
        val copiedText = binding.txtMessage.text
        var clipboard: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clip: ClipData =
            ClipData.newPlainText("text", copiedText)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(this, "Chat payload copied to clipboard", Toast.LENGTH_LONG).show()
    }

}
