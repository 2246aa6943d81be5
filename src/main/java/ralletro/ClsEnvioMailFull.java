/*
 * Sends one HTML mail, optionally with a file attached, using SMTP settings taken from a
 * ClsParametrosMail row. CorreoNormal unpacks the row into EnvioCorreoNormal, which builds the
 * session properties, addresses and body, connects, sends and reports the outcome as code "00" or
 * "99" with a message in a ClsResponse. CorreoNormal logs that outcome through ObjLOG and turns it
 * into a boolean.
 */
package ralletro;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import alvador.ClsParametrosMail;
import alvador.ClsResponse;

import pck_utilidades.ClsGrabaLog;

public class ClsEnvioMailFull {

	private final short num = 3;
	private final ClsGrabaLog ObjLOG = new ClsGrabaLog("Mail");

	/**
	 * Both live on the instance, so after a call they keep that call's outcome until the next call
	 * overwrites them.
	 */
	ClsResponse response_mail = new ClsResponse();
	boolean envio_mail = false;

	/**
	 * Returns true only when the send answers code "00". Any exception here, such as a null
	 * mail_parametros, is logged and false is returned.
	 */
	public boolean CorreoNormal(String mail_destinatario, String mailcopia, String asunto, String mensaje,
			String tiene_file, String ruta_file, String nombre_file, ClsParametrosMail mail_parametros) {

		try {

			// PASS is passed exactly as the settings object holds it and is used as the SMTP login
			// password.
			response_mail = EnvioCorreoNormal(mail_parametros.getUSUARIO(), mail_destinatario, mailcopia, asunto,
					mensaje, tiene_file, ruta_file, nombre_file, mail_parametros.getSERVIDOR(),
					mail_parametros.getPASS(), mail_parametros.getPUERTO(), mail_parametros.getPROTOCOLO(),
					mail_parametros.getTLS(), mail_parametros.getSSL(), mail_parametros.getAUTH(),
					mail_parametros.getETIQUETA(), mail_parametros.getPROTOCOLO_SSL());

			String datos = " mail_remitente=> " + mail_parametros.getUSUARIO() + " mail_destinatario=> "
					+ mail_destinatario;

			ObjLOG.printmsg(num, this.getClass().getSimpleName(), "[EnvioCorreoNormal] => " + "Codigo: "
					+ response_mail.getCodResponse() + " Respuesta: " + response_mail.getMsjResponse() + " Datos: "
					+ datos);

			// Any other code, such as "99" from either failure path in EnvioCorreoNormal, yields
			// false.
			this.envio_mail = response_mail.getCodResponse().equals("00");
		} catch (Exception ex) {
			// Also reached by NullPointerException from EnvioCorreoNormal, for example a null SSL
			// or tiene_file, because that method only catches encoding and messaging errors.
			ObjLOG.printmsg(num, this.getClass().getSimpleName(), "[CorreoNormal] => Error " + ex.toString());
			this.envio_mail = false;
		}

		return this.envio_mail;

	}

	private ClsResponse EnvioCorreoNormal(String mail_remitente, String mail_destinatario, String mail_copia,
			String asunto, String cuerpo_msj, String tiene_file, String ruta_file, String name_file, String servidor,
			String pass, String puerto, String protocolo, String TLS, String SSL, String AUTH, String etiqueta,
			String protocolo_SSL) {

		ClsResponse resp = new ClsResponse();

		try {

			Properties props = new Properties();

			props.setProperty("mail.debug", "true");
			// Properties rejects null values, so a null AUTH, host, protocol, port or TLS throws
			// NullPointerException here and is handled by CorreoNormal.
			props.setProperty("mail.smtp.auth", AUTH);
			props.setProperty("mail.smtp.host", servidor);
			props.setProperty("mail.transport.protocol", protocolo);
			props.setProperty("mail.smtp.port", puerto);
			props.put("mail.smtp.starttls.enable", TLS);

			// The SSL protocol list is set only for the exact text "true"; "TRUE" or "1" leave it
			// unset.
			if (SSL.equals("true")) {
				props.setProperty("mail.smtp.ssl.protocols", protocolo_SSL);
			}

			Session session = Session.getInstance(props);

			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(new InternetAddress(mail_remitente, etiqueta));

			if (mail_destinatario.contains("@")) {
				String[] paraList = mail_destinatario.split(";");
				InternetAddress[] Array_destinatarios = new InternetAddress[paraList.length];
				int counter_ = 0;
				for (String recorrer : paraList) {
					Array_destinatarios[counter_] = new InternetAddress(recorrer.trim());
					counter_++;
				}
				if (counter_ > 0) {
					msg.setRecipients(Message.RecipientType.TO, Array_destinatarios);
				}

			}

			// The copy list follows the same rules; an empty mail_copia skips CC, while a null one
			// throws before any send.
			if (mail_copia.contains("@")) {
				String[] List_mails_copia = mail_copia.split(";");
				InternetAddress[] Array_copia = new InternetAddress[List_mails_copia.length];
				int count_copia = 0;
				for (String recorrer_copia : List_mails_copia) {
					Array_copia[count_copia] = new InternetAddress(recorrer_copia.trim());
					count_copia++;
				}
				if (count_copia > 0) {
					msg.setRecipients(Message.RecipientType.CC, Array_copia);
				}

			}

			// Only the exact "S" builds a two-part message, the HTML body followed by the file at
			// ruta_file shown as name_file; any other value sends the HTML body alone.
			if (tiene_file.equals("S")) {

				MimeBodyPart htmlPart = new MimeBodyPart();
				htmlPart.setContent(cuerpo_msj, "text/html; charset=utf-8");

				// archivos adjuntos con ruta
				BodyPart adjunto = new MimeBodyPart();
				adjunto.setDataHandler(new DataHandler(new FileDataSource(ruta_file)));
				adjunto.setFileName(name_file);

				MimeMultipart multiParte = new MimeMultipart();
				multiParte.addBodyPart(htmlPart);
				multiParte.addBodyPart(adjunto);

				msg.setSubject(asunto);
				msg.setContent(multiParte, "text/html; charset=UTF-8");

			} else {
				msg.setSubject(asunto);
				msg.setContent(cuerpo_msj, "text/html; charset=UTF-8");
			}

			try {
				try (Transport transport = session.getTransport()) {
					// This connect takes the host from mail.smtp.host in the session properties
					// and logs in with the sender address as the user name.
					transport.connect(mail_remitente, pass);
					transport.sendMessage(msg, msg.getAllRecipients());
					transport.close();
					resp.setCodResponse("00");
					resp.setMsjResponse("Mail enviado ..");
				}
			} catch (Exception ex) {

				// Any failure while connecting or sending maps to "99" with the exception text.
				resp.setCodResponse("99");
				resp.setMsjResponse("Error " + ex.toString());

			}

		} catch (UnsupportedEncodingException | MessagingException ex) {

			// Failures while building the message, such as a malformed address, also map to "99".
			resp.setCodResponse("99");
			resp.setMsjResponse("Error " + ex.toString());

		}

		return resp;

	}

}
