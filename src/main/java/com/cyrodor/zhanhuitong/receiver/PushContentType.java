/*
 * Gson TypeToken that names PushContent as the target type when PushReceiver parses notification
 * JSON.
 */
package com.cyrodor.zhanhuitong.receiver;

import com.google.gson.reflect.TypeToken;
import com.cyrodor.zhanhuitong.bean.PushContent;

class PushContentType extends TypeToken<PushContent> {

	final PushReceiver pushReceiver;

	PushContentType(PushReceiver pushReceiver) {
		this.pushReceiver = pushReceiver;
	}
}
