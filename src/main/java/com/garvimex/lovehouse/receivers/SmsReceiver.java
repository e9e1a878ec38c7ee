package com.garvimex.lovehouse.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringHolder;
import unnamed.ViewHelper;

/**
 * SMS服务广播接收器<br>
 * 
 */
public class SmsReceiver extends BroadcastReceiver {
    public static final String SERVICE_SENDER = "106900000000000000";
    public static final String KEYWORD = "示例家园";

    @Override
    public void onReceive(Context context, Intent intent) {
        Map<String, String> msgs = parseSmsMessages(intent);

        if (msgs != null) {
            // The loop stops at the first sender whose text contains KEYWORD, so at most one event
            // is posted for each broadcast.
            for (String sender : msgs.keySet()) {
                Log.i("", "SmsReceiver: Issuing service intent for incoming SMS. sender=" + sender); //$NON-NLS-1$
                String message = ViewHelper.getText(msgs.get(sender));
                if (message.startsWith(KEYWORD) || message.contains(KEYWORD)) {
                    // This only takes effect on an ordered broadcast, and then receivers with
                    // lower priority do not get this SMS.
                    abortBroadcast();

                    // If the text has no digits, an empty string is posted.
                    String code = extractFirstNumber(ViewHelper.getText(msgs.get(sender)));
                    StringHolder stringHolder = new StringHolder();
                    stringHolder.setValue(code);
                    EventBus.getDefault().post(stringHolder);
                    break;
                }
            }
        }
    }

    // 获取短信中的第一组数字
    public String extractFirstNumber(String smsBody) {
        // Returns the first run of digits, e.g. "code 4821, valid 5 min" gives "4821". Returns ""
        // when there is none.
        String result = "";
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(smsBody);
        if (matcher.find()) {
            result = matcher.group(0);
        }
        return result;
    }

    /**
     * 返回一个字符串中的全部数字
     */
    public String keepDigitsOnly(String str) {
        // Drops every non-digit, e.g. "a1-2 3" gives "123".
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        String resultStr = matcher.replaceAll("").trim();
        return resultStr;
    }

    /**
     * 提取冒号后面的字符串
     */
    public String extractCodeAfterColon(String string) {
        int index = -1;
        int indexLen = 5;
        String code = "";
        if (!TextUtils.isEmpty(string)) {
            // Takes the five characters after the first colon, e.g. "code:12345x" gives "12345".
            // Returns "" for empty input or when there is no colon.
            index = string.indexOf(":");
            if (index != -1) {
                // 截图从此位置开始，截取指定长度的字符串
                code = string.substring(index + 1, index + 1 + indexLen);
            }
        }
        return code;
    }

    /**
     * 将短信PDU解析为消息
     */
    private static Map<String, String> parseSmsMessages(Intent intent) {
        // Returns null when there are no PDUs. Otherwise the map has one entry per originating
        // address.
        Bundle bundle = intent.getExtras();
        if (bundle == null || !bundle.containsKey("pdus")) //$NON-NLS-1$
            return null;

        Object[] pdus = (Object[]) bundle.get("pdus"); //$NON-NLS-1$
        if (pdus == null)
            return null;

        int pduCount = pdus.length;
        // A HashMap has no defined order, so the order in which senders are checked is not fixed.
        Map<String, String> msgs = new HashMap<String, String>(pduCount);
        SmsMessage[] messages = new SmsMessage[pduCount];
        for (int i = 0; i < pduCount; i++) {
            messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            String address = messages[i].getOriginatingAddress();
            // A long SMS arrives as several PDUs, and bodies from the same address are joined in
            // PDU order.
            if (!msgs.containsKey(address))
                msgs.put(messages[i].getOriginatingAddress(), messages[i].getMessageBody());
            else
                msgs.put(address, msgs.get(address) + messages[i].getMessageBody());
        }
        return msgs;
    }

}
