package stubs;

import com.jaltatec.smartstores.Retrofit.ApiClient;

import java.io.File;
import java.io.IOException;

/**
 * Starts the data server and licence server stand-ins on 127.0.0.1 and points the app's two
 * server settings at them; close() stops both and clears the settings.
 */
public class StandIns implements AutoCloseable {
    public final DataServer data;
    public final LicenceServer licence;

    public StandIns() throws IOException {
        data = new DataServer(new File("stubs/data"));
        licence = new LicenceServer();
        System.setProperty(ApiClient.DATA_URL_SETTING, data.url());
        System.setProperty(ApiClient.LICENCE_URL_SETTING, licence.url());
    }

    @Override
    public void close() {
        data.stop();
        licence.stop();
        System.clearProperty(ApiClient.DATA_URL_SETTING);
        System.clearProperty(ApiClient.LICENCE_URL_SETTING);
    }
}
