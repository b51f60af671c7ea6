import java.io.IOException;

import javax.microedition.io.Connection;

/*
 * Stand-in for the SMS billing gateway that the in-game top-up opens. Billing is not rebuilt
 * here: the gateway always answers unpaid, so opening a connection fails and SmsSender reports
 * the error.
 */
final class gamevn24h {

    static Connection open(String address) throws IOException {
        throw new IOException("billing unavailable: " + address);
    }
}
