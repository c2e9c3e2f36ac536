/*
 * One tick of LoadingTextAnimator: appends dotCount dots, advances the count and reposts itself
 * after 600 ms while isRunning is set.
 */
package nl.lanvivan.passcoderapp.ui;

class DotsRunnable implements Runnable {
    final LoadingTextAnimator animator;

    DotsRunnable(final LoadingTextAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        if (animator.isRunning) {
            for (int i = 0; i < animator.dotCount; i++) {
                animator.currentText = animator.currentText + ".";
                animator.textView.setText(animator.currentText);
            }
            // Trace from dotCount 1: "Loading.", "Loading..", "Loading...". Then dotCount becomes
            // 0, so the next tick adds nothing and "Loading..." stays for a second interval.
            if (animator.dotCount == animator.maxDotCount) {
                animator.dotCount = 0;
            } else {
                animator.dotCount++;
                animator.currentText = animator.text;
            }

            animator.handler.postDelayed(animator.dotsRunnable, 600);
        }
    }
}
