/*
 * Builds the user-management posts under the "user/" path. Each method fills a RequestParams and
 * posts it through ServerRequest with a handler that reports to the caller's ResultCallback. Most
 * methods start from TokenStore.buildHeaders. verifyUser instead starts empty and names the sender
 * by agent name. Apart from getStatus, the methods are instance methods and pass this instance to
 * their handler.
 */
package nl.lanvivan.passcoderapp.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import nl.lanvivan.passcoderapp.util.TokenStore;
import nl.lanvivan.passcoderapp.session.AgentSession;

public class UserApi {

    static public String userPath(String relativeUrl) {
        // No null check, so userPath("verify") gives "user/verify".
        return "user/" + relativeUrl;
    }

    /**
     * The only static request here. It sends just the stored params and uses a handler that takes
     * no UserApi.
     */
    static public void getStatus(Context context, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        ServerRequest.post(userPath("get/status"), params, new GetStatusCallback(callback));
    }

    /**
     * Coordinates arrive as strings in the latE6 and lngE6 fields and are sent as given, with no
     * conversion or range check in this method.
     */
    public void acceptApprover(Context context, String country, String city, String latE6, String lngE6, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        params.put("country", country);
        params.put("city", city);
        params.put("latE6", latE6);
        params.put("lngE6", lngE6);
        ServerRequest.post(userPath("accept/approver"), params, new AcceptApproverCallback(this, callback));
    }

    /**
     * Sends no stored headers. It starts from a new RequestParams and identifies the sender only by the agent
     * name read from AgentSession.
     */
    public void verifyUser(Context context, String userId, String userName, String action, ResultCallback callback) {
        AgentSession session = new AgentSession(context);
        RequestParams params = new RequestParams();
        // The agent name read from a fresh AgentSession is the only sender identity in this
        // request.
        params.put("adminName", session.getAgentName());
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("action", action);
        ServerRequest.post(userPath("verify"), params, new VerifyUserCallback(this, callback));
    }

    public void unblockUser(Context context, String userId, ResultCallback callback){
        RequestParams params = TokenStore.buildHeaders(context);
        // userId is put as passed; this method does no validation.
        params.put("userId", userId);
        ServerRequest.post(userPath("unblock"), params, new UnblockUserCallback(this, callback));
    }

    public void promoteToApprover(Context context, String userId, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        params.put("userId", userId);
        // Decoder promotion differs from this call only in its path and handler.
        ServerRequest.post(userPath("promote/approver"), params, new PromoteApproverCallback(this, callback));
    }

    public void getAllUsers(Context context, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        // Sends only the stored params, with no filter or paging fields.
        ServerRequest.post(userPath("get/all"), params, new GetAllUsersCallback(this, callback));
    }

    public void promoteToDecoder(Context context, String userId, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        params.put("userId", userId);
        ServerRequest.post(userPath("promote/decoder"), params, new PromoteDecoderCallback(this, callback));
    }

    public void getSpecificUser(Context context, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        // No user id is added, so the server has only the stored params to go on.
        ServerRequest.post(userPath("get/specific"), params, new GetSpecificUserCallback(this, callback));
    }

    public void revokePromotion(Context context, ResultCallback callback) {
        RequestParams params = TokenStore.buildHeaders(context);
        // Like getSpecificUser, this call sends no target user id, only the stored params.
        ServerRequest.post(userPath("promote/revoke"), params, new RevokePromotionCallback(this, callback));
    }

    public void acceptDecoder(Context context, ResultCallback callback) {
        AgentSession session= new AgentSession(context);
        RequestParams params = TokenStore.buildHeaders(context);
        // Only the stored params are sent under accept/decoder.
        ServerRequest.post(userPath("accept/decoder"), params, new AcceptDecoderCallback(this, callback));
    }
}
