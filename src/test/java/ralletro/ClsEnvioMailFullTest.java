/*
 * Runs ClsEnvioMailFull.CorreoNormal against an in-process GreenMail SMTP server, with parameters
 * built the same way for each call. Each test checks both what the server received and what the
 * call appended to logs/BL_MAIL.log. Before each call a test notes the log length, then reads only
 * the bytes added after it, since the file is shared and only grows.
 */
package ralletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import alvador.ClsParametrosMail;

public class ClsEnvioMailFullTest {

    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

    @Rule
    public final TemporaryFolder carpeta = new TemporaryFolder();

    /**
     * The password is the same encrypted value used in ClsParametrosMailTest, so it decodes to the
     * password the first test registers with the server; the port comes from the running GreenMail
     * server.
     */
    private ClsParametrosMail parametros() throws Exception {
        ClsParametrosMail parametros = new ClsParametrosMail();
        parametros.setUSUARIO("notificaciones@localhost");
        parametros.setSERVIDOR("localhost");
        parametros.setPUERTO(String.valueOf(greenMail.getSmtp().getPort()));
        parametros.setPROTOCOLO("smtp");
        parametros.setAUTH("true");
        parametros.setTLS("false");
        parametros.setSSL("false");
        parametros.setETIQUETA("Notificaciones");
        parametros.setTOKEN("TokenFila1");
        parametros.setPASS("Zm5rOTNRHUnQYRQb9VUp6p+vkALb/jaTmxfw9mYjBSc=");
        return parametros;
    }

    private static final File LOG = new File("logs", "BL_MAIL.log");

    /** What the log file gained since it had the given length. */
    private static String logDesde(long antes) throws Exception {
        byte[] log = Files.readAllBytes(LOG.toPath());
        // File.length() is 0 for a missing file, so a log first created during the test is read
        // from its start.
        return new String(log, (int) antes, log.length - (int) antes, StandardCharsets.UTF_8);
    }

    @Test
    public void correoNormalSendsBodyWithOrWithoutAttachmentAndLogs() throws Exception {
        greenMail.setUser("notificaciones@localhost", "ClaveSmtp1");
        File archivo = carpeta.newFile("datos.txt");
        Files.write(archivo.toPath(), "contenido".getBytes(StandardCharsets.UTF_8));
        ClsEnvioMailFull envio = new ClsEnvioMailFull();
        long antes = LOG.length();

        // With "S" the call attaches the file at archivo's path under the name reporte.txt, giving
        // a two-part message with the HTML body first.
        assertTrue(envio.CorreoNormal("a@localhost", "b@localhost", "Reporte", "<b>Hola</b>", "S",
                archivo.getPath(), "reporte.txt", parametros()));
        assertTrue(logDesde(antes).contains("Codigo: 00"));
        MimeMessage recibido = greenMail.getReceivedMessages()[0];
        // The ETIQUETA value becomes the display name of the USUARIO sender address.
        assertEquals("Notificaciones <notificaciones@localhost>", recibido.getFrom()[0].toString());
        MimeMultipart partes = (MimeMultipart) recibido.getContent();
        assertEquals("<b>Hola</b>", partes.getBodyPart(0).getContent());
        BodyPart adjunto = partes.getBodyPart(1);
        assertEquals("reporte.txt", adjunto.getFileName());
        assertEquals("contenido", adjunto.getContent());

        // With "N" and null file arguments the message carries no attachment, and an empty copy
        // list is accepted.
        assertTrue(envio.CorreoNormal("c@localhost", "", "Aviso", "<i>x</i>", "N", null, null, parametros()));
        assertEquals("<i>x</i>", GreenMailUtil.getBody(greenMail.getReceivedMessagesForDomain("c@localhost")[0]));

        // A call that fails before sending (here on a null copy list) returns false and logs the error.
        antes = LOG.length();
        assertFalse(envio.CorreoNormal("c@localhost", null, "Aviso", "<i>x</i>", "N", null, null, parametros()));
        assertTrue(logDesde(antes).contains("NullPointerException"));
    }

    @Test
    public void correoNormalWithWrongPasswordReturnsFalseAndLogsError() throws Exception {
        // The server's password differs from the decoded one, so authentication fails: the call
        // returns false, code 99 is logged, and nothing is delivered.
        greenMail.setUser("notificaciones@localhost", "OtraClave");
        long antes = LOG.length();
        assertFalse(new ClsEnvioMailFull().CorreoNormal("a@localhost", "", "Aviso", "<i>x</i>", "N", null, null,
                parametros()));
        assertTrue(logDesde(antes).contains("Codigo: 99"));
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

}
