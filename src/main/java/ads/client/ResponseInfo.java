package ads.client;

import android.os.IInterface;

/**
 * Remote response details of an ad response.
 */
public interface ResponseInfo extends IInterface {
}
