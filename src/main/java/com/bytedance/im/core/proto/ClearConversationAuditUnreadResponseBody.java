package com.bytedance.im.core.proto;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ClearConversationAuditUnreadResponseBody
		extends
		Message<ClearConversationAuditUnreadResponseBody, ClearConversationAuditUnreadResponseBody.Builder> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<ClearConversationAuditUnreadResponseBody> ADAPTER = new ProtoAdapter_ClearConversationAuditUnreadResponseBody();

	public ClearConversationAuditUnreadResponseBody() {
		this(ByteString.EMPTY);
	}

	public ClearConversationAuditUnreadResponseBody(ByteString unknownFields) {
		super(ADAPTER, unknownFields);
	}

	@Override
	public Builder newBuilder() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18938);
		if (proxyResult.isSupported) {
			return (Builder) proxyResult.result;
		}
		Builder builder = new Builder();
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object notifyAdvisoryBubbleAutoExpandPrepare) {
		return notifyAdvisoryBubbleAutoExpandPrepare instanceof ClearConversationAuditUnreadResponseBody;
	}

	@Override
	public int hashCode() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18936);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		return unknownFields().hashCode();
	}

	@Override
	public String toString() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18937);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		StringBuilder builder = new StringBuilder();
		builder.replace(0, 2, "ClearConversationAuditUnreadResponseBody{");
		builder.append('}');
		return builder.toString();
	}

	private static final class ProtoAdapter_ClearConversationAuditUnreadResponseBody
			extends ProtoAdapter<ClearConversationAuditUnreadResponseBody> {
		public static ChangeQuickRedirect changeQuickRedirect;

		public ProtoAdapter_ClearConversationAuditUnreadResponseBody() {
			super(FieldEncoding.LENGTH_DELIMITED, ClearConversationAuditUnreadResponseBody.class);
		}

		@Override
		public int encodedSize(ClearConversationAuditUnreadResponseBody value) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18932);
			if (proxyResult.isSupported) {
				return (Integer) proxyResult.result;
			}
			return value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, ClearConversationAuditUnreadResponseBody value) throws IOException {
			if (PatchProxy.proxy(new Object[]{ writer ,  value }, this , changeQuickRedirect , false , 18933 ).isSupported )
				return;
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ClearConversationAuditUnreadResponseBody decode(ProtoReader reader) throws IOException {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18935);
			if (proxyResult.isSupported) {
				return (ClearConversationAuditUnreadResponseBody) proxyResult.result;
			}
			Builder builder = new Builder();
			long token = reader.beginMessage();
			int tag;
			while ((tag = reader.nextTag()) != -1) {
				FieldEncoding fieldEncoding = reader.peekFieldEncoding();
				builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
			}
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public ClearConversationAuditUnreadResponseBody redact(ClearConversationAuditUnreadResponseBody value) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18934);
			if (proxyResult.isSupported) {
				return (ClearConversationAuditUnreadResponseBody) proxyResult.result;
			}
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}

	public static final class Builder
			extends Message.Builder<ClearConversationAuditUnreadResponseBody, Builder> {
		public static ChangeQuickRedirect changeQuickRedirect;

		public Builder() {
		}

		@Override
		public ClearConversationAuditUnreadResponseBody build() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18931);
			if (proxyResult.isSupported) {
				return (ClearConversationAuditUnreadResponseBody) proxyResult.result;
			}
			return new ClearConversationAuditUnreadResponseBody(super.buildUnknownFields());
		}
	}
}
