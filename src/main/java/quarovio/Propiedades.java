/*
 * Loads quarovio/config.properties from the classpath once, when getInstance first touches the
 * holder class, and answers key lookups from it. getProperty returns null for keys the file lacks,
 * and an IOException while reading is printed rather than rethrown.
 */
package quarovio;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Lazy singleton over quarovio/config.properties. The constants are key names, in _W and _L
 * pairs for the log file name, config path and log path.
 */
public class Propiedades {

    Properties properties = null;
    public static final String CONFIG_FILE_NAME = "quarovio/config.properties";
    public static final String FILE_LOG_W = "file_log_W";
    public static final String RUTA_CONFIG_W = "ruta_fileconfig_W";
    public static final String RUTA_LOG_W = "ruta_filelog_W";
    public static final String FILE_LOG_L = "file_log_L";
    public static final String RUTA_CONFIG_L = "ruta_fileconfig_L";
    public static final String RUTA_LOG_L = "ruta_filelog_L";
    
    public Propiedades() {
        properties = new Properties();
        try (InputStream entrada = Propiedades.class.getClassLoader().getResourceAsStream(CONFIG_FILE_NAME))
        {
            // If the file is absent, getResourceAsStream gives null and load throws
            // NullPointerException, which the IOException catch does not handle, so the holder's
            // static initialization fails.
            properties.load(entrada);
        } catch (IOException ex)
        {
            System.out.print("BL.GEN.Utilidades - Propiedades - Propiedades: "+ex.toString());
        }
    }

    public static Propiedades getInstance()
    {
        return ConfigurationHolder.INSTANCE;
    }

    private static class ConfigurationHolder {

        private static final Propiedades INSTANCE = new Propiedades();
    }

    public String getProperty(String key)
    {
        return properties.getProperty(key);
    }

}
