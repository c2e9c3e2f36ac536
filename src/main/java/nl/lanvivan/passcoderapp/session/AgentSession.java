/*
 * Keeps the logged-in agent's details: the name and ID are saved in the private "sumdata"
 * preferences, and the role and Android ID are held in static state shared by every instance.
 * login passes the ID to AccountApi with a LoginCallback, which writes the role on success.
 */
package nl.lanvivan.passcoderapp.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import nl.lanvivan.passcoderapp.api.AccountApi;
import nl.lanvivan.passcoderapp.api.ResultCallback;

public class AgentSession {
    /**
     * This is static and set only by the constructor, so an instance must be built before
     * getAndroidId or any other method runs.
     */
    private static Context context;
    public AgentSession(Context context) {
        this.context = context;
    }
    public static String role;
    public static com.google.android.gms.plus.model.people.Person plusPerson;
    public static String getAndroidId(){
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }
    public String getAgentName(){
        SharedPreferences preferences = context.getSharedPreferences("sumdata", context.MODE_PRIVATE);
        // Returns "empty" when saveAgent has never run.
        String agentName = preferences.getString("agentName", "empty");



        return agentName;
    }
    public void setRole(String role){
        this.role = role;
    }
    public String getRole(){
        return role;
    }
    public void saveAgent(String agentName, String id){
        SharedPreferences preferences = context.getSharedPreferences("sumdata", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("agentName", agentName);
        editor.putString("ID", id);
        editor.commit();
    }
    public void login(String agentName, String id, ResultCallback callback){
        AccountApi.login(context, id, new LoginCallback(this, callback));
    }
}
