package pck_utilidades;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import quarovio.Propiedades;

/**
 * Reads values from the XML settings files in the config folder that quarovio/config.properties
 * names for this operating system.
 */
public class ClsUtil {

    /**
     * Starts at the root element of archivo; each non-empty argument after it names the next
     * nested element. Returns that element's trimmed text, or "" when the file or an element is
     * missing.
     */
    public String GetConfigurationBL(String archivo, String ambiente, String nodo, String parametro,
            String subparametro) {
        try {
            String carpeta = Propiedades.getInstance().getProperty(
                    System.getProperty("os.name").startsWith("Windows") ? Propiedades.RUTA_CONFIG_W : Propiedades.RUTA_CONFIG_L);
            Element elemento = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(carpeta, archivo)).getDocumentElement();
            for (String nombre : new String[] { ambiente, nodo, parametro, subparametro }) {
                if (!nombre.isEmpty()) {
                    elemento = (Element) elemento.getElementsByTagName(nombre).item(0);
                }
            }
            return elemento.getTextContent().trim();
        } catch (Exception ex) {
            System.out.print("BL.GEN.Utilidades - ClsUtil - GetConfigurationBL: " + ex.toString());
            return "";
        }
    }

}
