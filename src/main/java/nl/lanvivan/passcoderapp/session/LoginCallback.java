package nl.lanvivan.passcoderapp.session;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import nl.lanvivan.passcoderapp.activities.PasscodeActivity;
import nl.lanvivan.passcoderapp.api.ResultCallback;

/**
 * This wraps the caller's callback. On status "success" it stores message.role, then it forwards
 * the result for any status. A failed request is forwarded as a failure.
 */
class LoginCallback extends ResultCallback {

  final AgentSession account;
  final ResultCallback callback;

  LoginCallback(AgentSession account, ResultCallback callback) {
    this.account = account;
    this.callback = callback;
  }

  @Override
  public void onFailure() {

      Log.e(PasscodeActivity.logTag, "login request failed");
      callback.onFailure();
  }

  @Override
  public void onSuccess(JSONObject result) {
      // If "status", or "role" on success, is missing, a JSONException is thrown and the wrapped
      // callback is never called.
      try {
          if(result.getString("status").equals("success")){
              account.role = result.getJSONObject("message").getString("role");
          }

          callback.onSuccess(result);
      } catch (JSONException e) {
          e.printStackTrace();
      }
  }
}
