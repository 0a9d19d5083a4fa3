package glt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.sessions.DatabaseLogin;
import org.eclipse.persistence.sessions.Session;

/**
 * Runs before the persistence unit GltPU logs in. A database without the GRAPH table is new: its
 * tables and starting data come from glt.sql, once, so later starts keep what the user changed.
 */
public class DbInit implements SessionCustomizer {

    @Override
    public void customize(Session session) throws Exception {
        String url = ((DatabaseLogin) session.getDatasourceLogin()).getConnectionString();
        try (Connection con = DriverManager.getConnection(url)) {
            if (con.getMetaData().getTables(null, null, "GRAPH", null).next()) {
                return;
            }
            con.setAutoCommit(false);
            try (Statement st = con.createStatement();
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            DbInit.class.getResourceAsStream("/glt.sql"), StandardCharsets.UTF_8))) {
                // Statements end with ";" at the end of a line; lines starting with "--" are comments.
                StringBuilder sql = new StringBuilder();
                for (String line; (line = in.readLine()) != null;) {
                    if (line.startsWith("--")) {
                        continue;
                    }
                    sql.append(line).append('\n');
                    if (line.endsWith(";")) {
                        st.execute(sql.substring(0, sql.lastIndexOf(";")));
                        sql.setLength(0);
                    }
                }
            }
            con.commit();
        }
    }
}
