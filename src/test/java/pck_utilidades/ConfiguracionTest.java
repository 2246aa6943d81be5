/*
 * Checks that the settings files load from the classpath, and that ClsUtil walks BL_MAILER.XML
 * element by element.
 */
package pck_utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import garvolix.ClsPropiedades;
import quarovio.Propiedades;

public class ConfiguracionTest {

    @Test
    public void settingsAreReadFromTheClasspath() {
        assertFalse(ClsPropiedades.getInstance().getProperty(ClsPropiedades.CNX).isEmpty());
        assertFalse(ClsPropiedades.getInstance().getProperty(ClsPropiedades.KEY).isEmpty());
        String carpeta = Propiedades.getInstance().getProperty(Propiedades.RUTA_CONFIG_L);
        assertTrue(new File(carpeta, "BL_MAILER.XML").isFile());
    }

    @Test
    public void missingFileOrElementGivesEmptyText() {
        ClsUtil util = new ClsUtil();
        // Each non-empty name steps one element deeper, from the root to DESARROLLO, then
        // MAILNOTIFY, then PORT; the empty last argument is skipped.
        assertEquals("3025", util.GetConfigurationBL("BL_MAILER.XML", "DESARROLLO", "MAILNOTIFY", "PORT", ""));
        // NO_EXISTE gives a null element, and the resulting NullPointerException is caught just
        // like the parse error for a missing file, so both return "".
        assertEquals("", util.GetConfigurationBL("BL_MAILER.XML", "DESARROLLO", "MAILNOTIFY", "NO_EXISTE", ""));
        assertEquals("", util.GetConfigurationBL("NO_EXISTE.XML", "", "MAILNOTIFY", "", ""));
    }

}
