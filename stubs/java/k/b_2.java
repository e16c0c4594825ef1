// Stand-in for OkHttp 3's Authenticator under its obfuscated name k.b_2: answers a 401 with a new
// request to send, or null to give up. k.x hands it to the served client as an okhttp3.Authenticator.
package k;

import java.io.IOException;

public interface b_2 {
    /** authenticate(route, response) */
    a0 a(e0 route, c0 response) throws IOException;
}
