package com.dranotix.mobile.android.library.ui.activity;

import io.smooch.ui.ConversationActivity;

/**
 * The live chat's conversation screen: the chat SDK's conversation activity under the app's own
 * name, so that the app's manifest declares (and themes) it.
 */
public class TMConversationActivity extends ConversationActivity {
}
