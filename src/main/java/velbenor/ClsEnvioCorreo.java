/*
 * Sends HTML mail through SMTP using settings read on each call from BL_MAILER.XML, under the
 * environment named in BL_CONFIGURACION_AMBIENTE.XML, with USER and PASSWORD decoded by TOKEN.
 * MailBasic sends to a TO list only, and MailDiff adds a CC list. Both public methods fill the
 * instance fields and then pass them to one of two private EnvioCorreo overloads. Those overloads
 * set JVM system properties, build the message and return true only once the transport has sent
 * it.
 */
package velbenor;

import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import pck_seguridad.Seguridad;

import pck_utilidades.ClsUtil;

public class ClsEnvioCorreo
{

    ClsUtil ObjUtil = new ClsUtil();
    /**
     * These fields are overwritten by every MailBasic or MailDiff call, so they always hold the
     * settings read by the latest call.
     */
    String Ambiente = "";
    String SERVIDOR = "";
    String USER = "";
    String PASSWORD = "";
    String TOKEN = "";
    int PORT;

    public boolean MailBasic(String mail_destinatario, String asunto, String html)
    {
        Ambiente = ObjUtil.GetConfigurationBL("BL_CONFIGURACION_AMBIENTE.XML", "", "MAILNOTIFY", "", "");
        SERVIDOR = ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "SERVIDOR", "");
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric PORT, and
        // nothing here catches it, so it reaches the caller.
        PORT = Integer.parseInt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "PORT", ""));
        // TOKEN is read before USER and PASSWORD because both are decoded with it.
        TOKEN = ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "TOKEN", "");
        USER = Seguridad.decrypt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "USER", ""), TOKEN);
        PASSWORD = Seguridad.decrypt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "PASSWORD", ""), TOKEN);

        // The decrypted USER is both sender and SMTP login. STARTTLS is passed as on and SMTP auth
        // as off.
        boolean response = EnvioCorreo(
                PORT,
                mail_destinatario,
                asunto,
                html,
                SERVIDOR,
                USER,
                USER,
                PASSWORD,
                true,
                false);

        return response;
    }

    public boolean MailDiff(String mail_destinatario, String CC, String asunto, String html)
    {
        boolean response = false;
        Ambiente = ObjUtil.GetConfigurationBL("BL_CONFIGURACION_AMBIENTE.XML", "", "MAILNOTIFY", "", "");
        SERVIDOR = ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "SERVIDOR", "");
        PORT = Integer.parseInt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "PORT", ""));
        TOKEN = ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "TOKEN", "");
        USER = Seguridad.decrypt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "USER", ""), TOKEN);
        PASSWORD = Seguridad.decrypt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "PASSWORD", ""), TOKEN);
        
        if(mail_destinatario.contains("hotmail"))
        {
             response = EnvioCorreo(
                PORT,
                mail_destinatario,
                asunto,
                html,
                SERVIDOR,
                USER,
                USER,
                PASSWORD,
                true,
                false);
        }

        // This runs for every address, including those matched above, and its result alone becomes
        // the return value.
        response = EnvioCorreo(
                PORT,
                mail_destinatario,
                CC,
                asunto,
                html,
                SERVIDOR,
                USER,
                USER,
                PASSWORD,
                true,
                false);

        return response;
    }

    private boolean EnvioCorreo(int port, String to, String subject, String body, String ServerSmtp, String from,
            String usersmtp, String passsmtp, boolean ssl, boolean autenticacionsmtp)
    {
        boolean resp = false;
        try
        {
            // System.getProperties returns the JVM's live properties, so these puts change them
            // for the whole process; port and flags are stored as Integer and Boolean objects, not
            // strings.
            Properties props = System.getProperties();
            props.put("mail.transport.protocol", "smtp");
            props.put("mail.smtp.port", port);
            props.put("mail.smtp.starttls.enable", ssl);
            props.put("mail.smtp.auth", autenticacionsmtp);

            // getDefaultInstance builds one shared session on its first call and returns that same
            // session on later calls.
            Session session = Session.getDefaultInstance(props);
            MimeMessage msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress(from, "EMPRESA MODELO"));

            // Addresses may be separated by ';' or ','; invalid ones are skipped
            StringTokenizer emailsSt = new StringTokenizer(to, ";,");
            while (emailsSt.hasMoreTokens())
            {
                String email = emailsSt.nextToken();
                try
                {
                    msg.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
                } catch (Exception ex)
                {
                }

            }

            msg.setSubject(subject);
            msg.setContent(body, "text/html; charset=UTF-8");
            try (Transport transport = session.getTransport())
            {
                // The host is given to connect directly, since no mail.smtp.host property is set.
                transport.connect(ServerSmtp, usersmtp, passsmtp);
                transport.sendMessage(msg, msg.getAllRecipients());

                transport.close();
                // Set only after sendMessage returns; a failure while connecting or sending is
                // printed and the result stays false.
                resp = true;
            } catch (Exception ex)
            {
                System.out.print(ex);
            }
        } catch (UnsupportedEncodingException | MessagingException e)
        {
            System.out.print(e);
            resp = false;
        }
        return resp;
    }
    
    private boolean EnvioCorreo(int port, String to,String cc, String subject, String body, String ServerSmtp, String from,
            String usersmtp, String passsmtp, boolean ssl, boolean autenticacionsmtp)
    {
        boolean resp = false;
        try
        {
            Properties props = System.getProperties();
            props.put("mail.transport.protocol", "smtp");
            props.put("mail.smtp.port", port);
            props.put("mail.smtp.starttls.enable", ssl);
            props.put("mail.smtp.auth", autenticacionsmtp);

            Session session = Session.getDefaultInstance(props);
            MimeMessage msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress(from, "EMPRESA MODELO"));

            // TO takes a single address here, without any splitting.
            msg.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
            
            
           InternetAddress[] iAdressArray = InternetAddress.parse(cc);
           msg.setRecipients(Message.RecipientType.CC, iAdressArray);

            msg.setSubject(subject);
            msg.setContent(body, "text/html; charset=UTF-8");
            try (Transport transport = session.getTransport())
            {
                transport.connect(ServerSmtp, usersmtp, passsmtp);
                transport.sendMessage(msg, msg.getAllRecipients());

                transport.close();
                resp = true;
            } catch (Exception ex)
            {
                System.out.print(ex);
            }
        } catch (UnsupportedEncodingException | MessagingException e)
        {
            System.out.print(e);
            resp = false;
        }
        return resp;
    }

}
