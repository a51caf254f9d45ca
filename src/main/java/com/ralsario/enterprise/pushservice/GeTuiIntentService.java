/*
 * Receives callbacks from the GeTui push SDK as a GTIntentService subclass, and mostly logs them.
 * Pass-through payloads are acknowledged to the SDK, parsed as JSON and turned into weex page
 * jumps through SyWxNavSetterUtil. A newly received client id triggers binding the session's user
 * id as the push alias. Command results are routed by action code to handlers that map the SDK
 * result code onto a string resource and log it. The only outside state read is UserSession's user
 * id.
 */
package com.ralsario.enterprise.pushservice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsario.enterprise.R;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean;
import com.eldabex.weex.sdk.utils.SyWxNavSetterUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UserSession;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {
    public GeTuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("GeTui", "onReceiveServicePid -> " + pid);

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        //透传消息的处理
        byte[] bytes = msg.getPayload();
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        // The feedback is sent before the payload is examined, so it goes out even when the
        // payload is null or fails to parse; its boolean result is only logged.
        boolean ret = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        Log.v("GeTui","透传消息 ===> 回执接口调用 :"+ (ret ? "成功" :"失败"));
        if (bytes != null) {
            try {
                // Bytes are decoded with the platform default charset.
                String data = new String(bytes);
                Log.v("GeTui","透传消息数据 ===> "+ data);
                JSONObject json = new JSONObject(data);
                // optInt yields 0 when "code" is absent or not numeric, so a payload without a
                // code is handled the same as code 0.
                int code = json.optInt("code");
                Log.v("GeTui","透传 ===> code :"+code);
                if (code==0){
                    // The msg value is read as text and parsed again as a JSON array; a missing
                    // msg gives an empty string, which makes the JSONArray constructor throw into
                    // the catch below.
                    String msgs = json.optString("msg");
                    JSONArray ar = new JSONArray(msgs);
                    Log.v("GeTui","透传 ===> msg :"+ar.toString());
                    // Each array entry can trigger its own jump, so several matching entries open
                    // several pages; an exception on one entry stops the remaining entries.
                    for (int i=0;i<ar.length();i++){
                        JSONObject obj  = ar.getJSONObject(i);
                        int type = obj.optInt("jumptype");
                        String url = obj.optString("jumpurl");
                        Log.v("GeTui","透传 ===> jumptype :"+type +" ===>jumpurl :"+url);
                        // 只有 jumptype 2 和 3 会跳转到 jumpurl，其余类型不处理
                        SyWxSetterBean setterBean = new SyWxSetterBean();
                        // The jumptype is not passed through unchanged: jumptype 3 keeps setter
                        // type 3, while jumptype 2 becomes setter type 1. Both also turn on the
                        // add view bar flag.
                        switch (type){
                            case 3:{
                                setterBean.setType(3);
                                setterBean.setUrl(url);
                                setterBean.setOpenAddViewBar(true);
                                SyWxNavSetterUtil.syweexjump(context,setterBean);
                                break;
                            }
                            case 2:{
                                setterBean.setType(1);
                                setterBean.setUrl(url);
                                setterBean.setOpenAddViewBar(true);
                                SyWxNavSetterUtil.syweexjump(context,setterBean);
                                break;
                            }
                        }
                    }
                }
            }catch (Exception e){
                // Any parse or jump failure is printed and dropped; the feedback above has already
                // been sent by then.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GeTui", "onReceiveClientId -> " + "clientid = " + clientid);
        // Alias binding runs on every client id delivery, but only when the session holds a
        // non-empty user id; the bindAlias return value is only logged.
        if (!TextUtils.isEmpty(UserSession.INSTANCE.getUserId())) {
            Log.e("GeTui", "GetuiIntentService 绑定别名 -> " + PushManager.getInstance().bindAlias(context, UserSession.INSTANCE.getUserId()));
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GeTui", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("GeTui", "onReceiveCommandResult -> " + cmdMessage);

        // The action code decides which concrete message subclass the command is cast to; actions
        // other than these four are only logged above.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            handleBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            handleUnBindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Arriving and clicked notifications are only logged; no navigation happens here, unlike
     * pass-through messages.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d("GeTui", "onNotificationMessageArrived -> "
                + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d("GeTui", "onNotificationMessageClicked -> "
                + "appid = " + msg.getAppid()
                + "\ntaskid = " + msg.getTaskId()
                + "\nmessageid = " + msg.getMessageId()
                + "\npkg = " + msg.getPkgName()
                + "\ncid = " + msg.getClientId()
                + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());
    }

    /**
     * Turns the SDK result code into a string resource and logs it with the request sn. A null or
     * empty code becomes -1 and, like any unlisted code, keeps the unknown exception text; for
     * example code "20003" selects add_tag_error_repeat.
     */
    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int text = R.string.add_tag_unknown_exception;
        switch (TextUtils.isEmpty(code) ? -1 : Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }
        // getResources is available because the service is itself a Context.
        Log.d("GeTui", "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Uses the same mapping scheme as handleSetTagResult, for alias binding. With no default
     * branch, an unlisted code such as 30004 falls through and keeps bind_alias_unknown_exception.
     */
    private void handleBindAliasResult(BindAliasCmdMessage setBindAliasMsg) {
        String sn = setBindAliasMsg.getSn();
        String code = setBindAliasMsg.getCode();

        int text = R.string.bind_alias_unknown_exception;
        switch (TextUtils.isEmpty(code) ? -1 : Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;

            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;

            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
        }
        Log.d("GeTui", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Mirrors handleBindAliasResult, with the unbind string resources and the same set of codes.
     */
    private void handleUnBindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (TextUtils.isEmpty(code) ? -1 : Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;

            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;

            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;


            default:
                break;
        }
        Log.d("GeTui", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Only collects the feedback receipt fields for logging; nothing is acted on.
     */
    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskId = feedbackCmdMsg.getTaskId();
        String actionId = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d("GeTui", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + actionId + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
