/*
 * Holds one row of mail server settings as a JPA entity: host, port, login, sender label and the
 * TLS, SSL, auth and protocol switches, all as strings. Every field except metodo_aes maps to a
 * column of the same name, with ID as the key. setPASS is the only setter that transforms its
 * input: it decodes the given password using the row's TOKEN and stores the result, so TOKEN must
 * be set before PASS.
 */
package alvador;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import pck_seguridad.AESEncrypt;
import pck_seguridad.Seguridad;

@Entity
public class ClsParametrosMail implements Serializable {
    /**
     * Used only by setPASS to decode the stored password. Not a column.
     */
    @Transient
    AESEncrypt metodo_aes = new AESEncrypt();

    /**
     * The mapping annotations sit on fields, so JPA reads and writes the fields directly; a row
     * loaded by JPA gets PASS exactly as stored, without the setPASS decoding.
     */
    @Id
    @Column(name = "ID")
    private String ID;
    @Column(name = "DESCRIPCION")
    private String DESCRIPCION;
    @Column(name = "SERVIDOR")
    private String SERVIDOR;
    @Column(name = "PUERTO")
    private String PUERTO;
    @Column(name = "USUARIO")
    private String USUARIO;
    @Column(name = "TOKEN")
    private String TOKEN;
    @Column(name = "PASS")
    private String PASS;   
    @Column(name = "ESTADO")
    private String ESTADO;    
    @Column(name = "TLS")
    private String TLS;       
    @Column(name = "SSL")
    private String SSL;        
    @Column(name = "AUTH")    
    private String AUTH;    
    @Column(name = "PROTOCOLO")    
    private String PROTOCOLO;   
    @Column(name = "ETIQUETA")    
    private String ETIQUETA ;   
    @Column(name = "PROTOCOLO_SSL")    
    private String PROTOCOLO_SSL;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    public void setDESCRIPCION(String DESCRIPCION) {
        this.DESCRIPCION = DESCRIPCION;
    }

    public String getSERVIDOR() {
        return SERVIDOR;
    }

    public void setSERVIDOR(String SERVIDOR) {
        this.SERVIDOR = SERVIDOR;
    }

    public String getPUERTO() {
        return PUERTO;
    }

    public void setPUERTO(String PUERTO) {
        this.PUERTO = PUERTO;
    }

    public String getUSUARIO() {
        return USUARIO;
    }

    public void setUSUARIO(String USUARIO) {
        this.USUARIO = USUARIO;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    /**
     * Returns whatever PASS holds: the decoded value after setPASS, or the raw column value when
     * JPA filled the row.
     */
    public String getPASS() {
        return PASS;
    }

    /**
     * Decodes in two steps, Seguridad.decrypt with the current TOKEN and then
     * metodo_aes.decryptAES on that output, and stores only the final string. An exception from
     * either step reaches the caller and leaves PASS unchanged.
     */
    public void setPASS(String PASS) throws Exception {
        this.PASS = metodo_aes.decryptAES(Seguridad.decrypt(PASS,getTOKEN()));
    }

    public String getESTADO() {
        return ESTADO;
    }

    public void setESTADO(String ESTADO) {
        this.ESTADO = ESTADO;
    }

    public String getTLS() {
        return TLS;
    }

    public void setTLS(String TLS) {
        this.TLS = TLS;
    }

    public String getSSL() {
        return SSL;
    }

    public void setSSL(String SSL) {
        this.SSL = SSL;
    }

    public String getAUTH() {
        return AUTH;
    }

    public void setAUTH(String AUTH) {
        this.AUTH = AUTH;
    }

    public String getPROTOCOLO() {
        return PROTOCOLO;
    }

    public void setPROTOCOLO(String PROTOCOLO) {
        this.PROTOCOLO = PROTOCOLO;
    }

    public String getETIQUETA() {
        return ETIQUETA;
    }

    public void setETIQUETA(String ETIQUETA) {
        this.ETIQUETA = ETIQUETA;
    }

    public String getPROTOCOLO_SSL() {
        return PROTOCOLO_SSL;
    }

    public void setPROTOCOLO_SSL(String PROTOCOLO_SSL) {
        this.PROTOCOLO_SSL = PROTOCOLO_SSL;
    }
    



}
