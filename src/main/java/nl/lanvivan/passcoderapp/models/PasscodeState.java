package nl.lanvivan.passcoderapp.models;

public enum PasscodeState {
    REDEEMABLE, REDEEMED, FULLY_REDEEMED
}
