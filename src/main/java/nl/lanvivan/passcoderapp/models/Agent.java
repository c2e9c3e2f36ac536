/*
 * Agent model parsed from server answers. read takes one agent object: uid, agentName and role are
 * required, and the other fields default through optString. fromJson and parseList unwrap
 * "message" and turn any JSON or role-name error into null, so callers only need to check for
 * null.
 */
package nl.lanvivan.passcoderapp.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An agent as the server sends it: {"uid","agentName","role","roleStatus","approver","reason"}.
 * The parsers take the whole answer and read its "message".
 */
public class Agent {
    private String uid;
    private String agentName;
    /**
     * Stored as the app's enum, already mapped by parseRole, not as the server's text.
     */
    private AgentRole role;
    private String roleStatus;
    private String approver;
    private String reason;

    public String getUid() {
        return uid;
    }

    public String getAgentName() {
        return agentName;
    }

    public AgentRole getRole() {
        return role;
    }

    public String getRoleStatus() {
        return roleStatus;
    }

    /**
     * The only setter: an agent's status can change after parsing, while its other fields cannot.
     */
    public void setRoleStatus(String roleStatus) {
        this.roleStatus = roleStatus;
    }

    public String getApprover() {
        return approver;
    }

    public String getReason() {
        return reason;
    }

    /**
     * The server's role name to the app's role; "ADMIN" is the approver.
     */
    public static AgentRole parseRole(String role) {
        // Any name other than "ADMIN" must match an AgentRole constant exactly. "DECODER" maps to
        // DECODER, and an unknown name such as "GUEST" throws IllegalArgumentException.
        return "ADMIN".equals(role) ? AgentRole.APPROVER : AgentRole.valueOf(role);
    }

    private static Agent read(JSONObject json) throws JSONException {
        Agent agent = new Agent();
        // getString throws JSONException when a key is missing, so an agent without uid, name or
        // role is rejected.
        agent.uid = json.getString("uid");
        agent.agentName = json.getString("agentName");
        agent.role = parseRole(json.getString("role"));
        agent.roleStatus = json.optString("roleStatus");
        agent.approver = json.optString("approver");
        agent.reason = json.optString("reason");
        return agent;
    }

    /**
     * The agent in the answer's message, or null when the message is no agent.
     */
    public static Agent fromJson(JSONObject answer) {
        JSONObject message = answer.optJSONObject("message");
        try {
            // A message that is no object gives null without trying to read it.
            return message == null ? null : read(message);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The agents in the answer's message, or null when the message is no list.
     */
    public static List<Agent> parseList(JSONObject answer) {
        JSONArray message = answer.optJSONArray("message");
        if (message == null) {
            return null;
        }
        // The agents keep the order of the server's array.
        List<Agent> agents = new ArrayList<>();
        try {
            for (int i = 0; i < message.length(); i++) {
                agents.add(read(message.getJSONObject(i)));
            }
        } catch (JSONException | IllegalArgumentException e) {
            // One unreadable entry discards the whole list, not just that agent.
            return null;
        }
        return agents;
    }
}
