/*
 * Stand-in for JSR 120's javax.wireless.messaging.Message, which no package registry serves:
 * only the member that SmsSender calls.
 */
package javax.wireless.messaging;

public interface Message {
    void setAddress(String address);
}
