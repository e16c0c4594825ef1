package app.nimbus.request;

/**
 * Sees each ad request just before it is sent, and may change it.
 */
public interface RequestListener {
  void onRequest(AdRequest request);
}
