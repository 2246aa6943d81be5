package pck_utilidades;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import quarovio.Propiedades;

/**
 * Appends lines to the log file that quarovio/config.properties names for this operating system.
 */
public class ClsGrabaLog {

    private final String nombre;

    public ClsGrabaLog(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Appends one line: date and time, nombre, nivel, clase and mensaje. Makes the log folder when
     * it is missing; a write error is printed.
     */
    public void printmsg(short nivel, String clase, String mensaje) {
        boolean windows = System.getProperty("os.name").startsWith("Windows");
        Propiedades propiedades = Propiedades.getInstance();
        File carpeta = new File(propiedades.getProperty(windows ? Propiedades.RUTA_LOG_W : Propiedades.RUTA_LOG_L));
        carpeta.mkdirs();
        File archivo = new File(carpeta, propiedades.getProperty(windows ? Propiedades.FILE_LOG_W : Propiedades.FILE_LOG_L));
        try (PrintWriter log = new PrintWriter(new FileWriter(archivo, true))) {
            log.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + nombre + " " + nivel
                    + " " + clase + " " + mensaje);
        } catch (IOException ex) {
            System.out.print("BL.GEN.Utilidades - ClsGrabaLog - printmsg: " + ex.toString());
        }
    }

}
