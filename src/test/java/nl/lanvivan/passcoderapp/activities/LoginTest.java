package nl.lanvivan.passcoderapp.activities;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTest {
    @Test
    public void returningApproverGoesToPasscodeScreen() {
        Intent next = loginAs("approver@example.com");
        assertEquals(PasscodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ADMIN", next.getStringExtra("role"));
    }
}
