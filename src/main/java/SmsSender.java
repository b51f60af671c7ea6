/*
 * Sends one text message to the given address when run, then calls onSent. If opening, building or
 * sending throws, it calls onError instead. An exception thrown from onSent also ends in onError.
 */
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {

    private final String address, text;
    private final Callback onSent, onError;

    SmsSender(String address, String text, Callback onSent, Callback onError) {
        this.address = address;
        this.text = text;
        this.onSent = onSent;
        this.onError = onError;
    }

    public final void run() {
        try {
            MessageConnection conn = (MessageConnection) gamevn24h.open(address);
            TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            msg.setAddress(address);
            msg.setPayloadText(text);
            conn.send(msg);
            onSent.call();
        } catch (Exception e) {
            onError.call();
        }
    }
}
