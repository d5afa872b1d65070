// Stand-in for the Smooch / Sunshine Conversations SDK's ConversationActivity (io.smooch:ui), which
// no registry serves: the chat screen, and the builder of the intent that opens it on a
// conversation.
package io.smooch.ui;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

public class ConversationActivity extends AppCompatActivity {

    public static final String EXTRA_CONVERSATION_ID = "io.smooch.ui.CONVERSATION_ID";

    public static IntentBuilder builder() {
        return new IntentBuilder();
    }

    public static class IntentBuilder {
        private String conversationId;

        public IntentBuilder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ConversationActivity.class);
            if (conversationId != null) intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
            return intent;
        }
    }
}
