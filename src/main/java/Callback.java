// What SmsSender runs when the top-up message is sent or fails.
interface Callback {
    void call();
}
