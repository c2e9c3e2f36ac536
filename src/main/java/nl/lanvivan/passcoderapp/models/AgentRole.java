/*
 * The five roles an agent can have, as the app names them.
 */
package nl.lanvivan.passcoderapp.models;

/**
 * An agent's role. The server's ADMIN is APPROVER here; the name is what the user rows print.
 */
public enum AgentRole {
    UNVERIFIED, VERIFIED, DECODER, APPROVER, BLOCKED
}
