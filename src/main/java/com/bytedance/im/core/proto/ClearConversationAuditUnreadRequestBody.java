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

public final class ClearConversationAuditUnreadRequestBody
		extends
		Message<ClearConversationAuditUnreadRequestBody, ClearConversationAuditUnreadRequestBody.Builder> {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<ClearConversationAuditUnreadRequestBody> ADAPTER = new ProtoAdapter_ClearConversationAuditUnreadRequestBody();

	public ClearConversationAuditUnreadRequestBody() {
		this(ByteString.EMPTY);
	}

	public ClearConversationAuditUnreadRequestBody(ByteString unknownFields) {
		super(ADAPTER, unknownFields);
	}

	@Override
	public Builder newBuilder() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18928);
		if (proxyResult.isSupported) {
			return (Builder) proxyResult.result;
		}
		Builder builder = new Builder();
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object notifyAdvisoryBubbleAutoExpandPrepare) {
		return notifyAdvisoryBubbleAutoExpandPrepare instanceof ClearConversationAuditUnreadRequestBody;
	}

	@Override
	public int hashCode() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18929);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}
		return unknownFields().hashCode();
	}

	@Override
	public String toString() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18930);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		StringBuilder builder = new StringBuilder();
		builder.replace(0, 2, "ClearConversationAuditUnreadRequestBody{");
		builder.append('}');
		return builder.toString();
	}

	private static final class ProtoAdapter_ClearConversationAuditUnreadRequestBody
			extends ProtoAdapter<ClearConversationAuditUnreadRequestBody> {
		public static ChangeQuickRedirect changeQuickRedirect;

		public ProtoAdapter_ClearConversationAuditUnreadRequestBody() {
			super(FieldEncoding.LENGTH_DELIMITED, ClearConversationAuditUnreadRequestBody.class);
		}

		@Override
		public int encodedSize(ClearConversationAuditUnreadRequestBody value) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18925);
			if (proxyResult.isSupported) {
				return (Integer) proxyResult.result;
			}
			return value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, ClearConversationAuditUnreadRequestBody value) throws IOException {
			if (PatchProxy.proxy(new Object[]{ writer ,  value }, this , changeQuickRedirect , false , 18924 ).isSupported )
				return;
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public ClearConversationAuditUnreadRequestBody decode(ProtoReader reader) throws IOException {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 18926);
			if (proxyResult.isSupported) {
				return (ClearConversationAuditUnreadRequestBody) proxyResult.result;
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
		public ClearConversationAuditUnreadRequestBody redact(ClearConversationAuditUnreadRequestBody value) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18927);
			if (proxyResult.isSupported) {
				return (ClearConversationAuditUnreadRequestBody) proxyResult.result;
			}
			Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}

	public static final class Builder
			extends Message.Builder<ClearConversationAuditUnreadRequestBody, Builder> {
		public static ChangeQuickRedirect changeQuickRedirect;

		public Builder() {
		}

		@Override
		public ClearConversationAuditUnreadRequestBody build() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18923);
			if (proxyResult.isSupported) {
				return (ClearConversationAuditUnreadRequestBody) proxyResult.result;
			}
			return new ClearConversationAuditUnreadRequestBody(super.buildUnknownFields());
		}
	}
}
