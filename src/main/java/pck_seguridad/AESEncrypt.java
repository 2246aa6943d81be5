package pck_seguridad;

import java.io.Serializable;

import garvolix.ClsPropiedades;

/**
 * Decodes a value with the KEY setting of garvolix/config.properties as its token.
 */
public class AESEncrypt implements Serializable {

    public String decryptAES(String texto) throws Exception {
        return Seguridad.decrypt(texto, ClsPropiedades.getInstance().getProperty(ClsPropiedades.KEY));
    }

}
