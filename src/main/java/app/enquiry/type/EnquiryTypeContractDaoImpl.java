package app.enquiry.type;

import de.miritra.brarator.enquiry.type.EnquiryTypeContract;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.converter.TypeConverters;

import m0.b0_2;
import m0.u_2;

import q0.m_2;

/**
 * Writes and deletes enquiry_type_contract rows. Each write calls B() only after its statement
 * returns, and calls i() in finally, so i() runs whether or not B() was reached.
 */
public final class EnquiryTypeContractDaoImpl implements EnquiryTypeFeature {
    private final u_2 database;

    private final TypeConverters converters = new TypeConverters();

    private final m0.i_2<EnquiryTypeContract> insertionAdapter;

    private final b0_2 deleteStatement;

    public EnquiryTypeContractDaoImpl(u_2 database) {
        this.database = database;
        this.insertionAdapter = new m0.i_2<EnquiryTypeContract>(database) {
            @Override
            public String e() {
                // OR REPLACE means a row that clashes with an existing one on a unique or primary
                // key replaces it rather than failing.
                return "INSERT OR REPLACE INTO `enquiry_type_contract` (`id`,`typeId`,`contractId`,`position`) VALUES (?,?,?,?)";
            }

            @Override
            public void i(m_2 statement, EnquiryTypeContract enquiryTypeContract) {
                // A null converted id goes through X instead of n, so n only ever receives a
                // string.
                final String idData = converters.uuidToString(enquiryTypeContract.getId());
                if (idData == null) {
                    statement.X(1);
                } else {
                    statement.n(1, idData);
                }
                final String typeIdData = converters.uuidToString(enquiryTypeContract.getTypeId());
                if (typeIdData == null) {
                    statement.X(2);
                } else {
                    statement.n(2, typeIdData);
                }
                final String contractIdData = converters.uuidToString(enquiryTypeContract.getContractId());
                if (contractIdData == null) {
                    statement.X(3);
                } else {
                    statement.n(3, contractIdData);
                }
                statement.A(4, enquiryTypeContract.getPosition());
            }
        };
        this.deleteStatement = new b0_2(database) {
            @Override
            public String e() {
                final String query = "DELETE FROM enquiry_type_contract";
                return query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public void applyDefaults() {
        EnquiryTypeFeature.EnquiryTypeFeatureDefaults.applyDefaults(this);
    }

    @Override
    public void deleteByIds(List<UUID> ids) {
        database.d();
        final StringBuilder stringBuilder = o0.d_2.b();
        stringBuilder.append("DELETE FROM enquiry_type_contract WHERE id IN (");
        final int inputSize = ids.size();
        // one placeholder per id
        o0.d_2.a(stringBuilder, inputSize);
        stringBuilder.append(")");
        final String query = stringBuilder.toString();
        final m_2 stmt = database.f(query);
        // Arguments are numbered from 1 in list order, so three ids bind 1, 2 and 3.
        int argIndex = 1;
        for (UUID id : ids) {
            final String idData = converters.uuidToString(id);
            if (idData == null) {
                stmt.X(argIndex);
            } else {
                stmt.n(argIndex, idData);
            }
            argIndex++;
        }
        database.e();
        try {
            stmt.r();
            database.B();
        } finally {
            database.i();
        }
    }

    @Override
    public void clear() {
        database.d();
        // The statement borrowed from deleteStatement is returned through h in finally, even if
        // the delete throws.
        final m_2 stmt = deleteStatement.b();
        database.e();
        try {
            stmt.r();
            database.B();
        } finally {
            database.i();
            deleteStatement.h(stmt);
        }
    }

    @Override
    public void insertAll(List<EnquiryTypeContract> entities) {
        database.d();
        database.e();
        try {
            insertionAdapter.j(entities);
            database.B();
        } finally {
            database.i();
        }
    }
}
