package garvolix;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Lazy singleton over garvolix/config.properties on the classpath. The holder class loads the file
 * once, on the first getInstance call. CNX and KEY are key names.
 */
public final class ClsPropiedades {

    Properties properties = null;
    public static final String CONFIG_FILE_NAME = "garvolix/config.properties";
    public static final String CNX = "CNX";
    public static final String KEY = "KEY";
    
    public ClsPropiedades() {
        properties = new Properties();
        try (InputStream entrada = ClsPropiedades.class.getClassLoader().getResourceAsStream(CONFIG_FILE_NAME))
        {
            // If the resource is missing, load receives null and throws NullPointerException,
            // which this catch does not handle.
            properties.load(entrada);
            System.out.print("BL.APP.Administracion - ClsPropiedades - ClsPropiedades: "+CONFIG_FILE_NAME);
        } catch (IOException ex)
        {
            System.out.print("BL.APP.Administracion - ClsPropiedades - ClsPropiedades: "+ex.toString());
        }
    }

    public static ClsPropiedades getInstance()
    {
        return ConfigurationHolder.INSTANCE;
    }

    private static class ConfigurationHolder {

        private static final ClsPropiedades INSTANCE = new ClsPropiedades();
    }

    /**
     * Returns null for an absent key.
     */
    public String getProperty(String key)
    {
        return properties.getProperty(key);
    }

}
