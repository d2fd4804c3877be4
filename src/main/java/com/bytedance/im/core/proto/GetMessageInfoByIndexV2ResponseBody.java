/*
 * A Wire protobuf message carrying one field: a map from 64-bit keys to MessageInfo values at tag
 * 1, plus any unrecognized fields kept as raw bytes. Instances are immutable, and changes go
 * through Builder, which the adapter also fills while decoding. Each method other than the
 * constructors first asks PatchProxy for a replacement result and returns it when supported;
 * otherwise the local code runs. The adapter writes the map and then the unknown bytes, and on
 * reading it merges every tag-1 entry into the builder's map.
 */
package com.bytedance.im.core.proto;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetMessageInfoByIndexV2ResponseBody extends
		Message<GetMessageInfoByIndexV2ResponseBody, GetMessageInfoByIndexV2ResponseBody.Builder> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Passed to the superclass constructor, so serializing any instance goes through this one
	 * adapter.
	 */
	public static final ProtoAdapter<GetMessageInfoByIndexV2ResponseBody> ADAPTER = new ProtoAdapter_GetMessageInfoByIndexV2ResponseBody();

	private static final long serialVersionUID = 0L;

	@WireField(
			tag = 1,
			adapter = "com.bytedance.im.core.proto.MessageInfo#ADAPTER",
			keyAdapter = "com.squareup.wire.ProtoAdapter#INT64"
	)
	public final Map<Long, MessageInfo> infos;

	public GetMessageInfoByIndexV2ResponseBody(Map<Long, MessageInfo> infos) {
		this(infos, ByteString.EMPTY);
	}

	public GetMessageInfoByIndexV2ResponseBody(Map<Long, MessageInfo> infos, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		// Stores an immutable copy, so later edits to the caller's map do not change this message.
		this.infos = Internal.immutableCopyOf("infos", infos);
	}

	@Override
	public Builder newBuilder() {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19586);
		if (patchResult.isSupported) {
			return (Builder) patchResult.result;
		} else {
			Builder builder = new Builder();
			// A mutable copy, so edits made through the builder leave this instance untouched.
			builder.infos = Internal.copyOf("infos", this.infos);
			builder.addUnknownFields(this.unknownFields());
			return builder;
		}
	}

	@Override
	public boolean equals(Object other) {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 19585);
		if (patchResult.isSupported) {
			return (Boolean) patchResult.result;
		} else if (other == this) {
			return true;
		} else if (!(other instanceof GetMessageInfoByIndexV2ResponseBody)) {
			return false;
		} else {
			GetMessageInfoByIndexV2ResponseBody o = (GetMessageInfoByIndexV2ResponseBody) other;
			// Two messages are equal only when both their unknown bytes and their map entries
			// match.
			return !this.unknownFields().equals(o.unknownFields()) ? false : this.infos.equals(o.infos);
		}
	}

	@Override
	public int hashCode() {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19584);
		if (patchResult.isSupported) {
			return (Integer) patchResult.result;
		} else {
			// The hash is cached in the inherited field, and 0 means not yet computed. An empty
			// map with no unknown fields hashes to 0 * 37 + 0 = 0, so that value is recomputed on
			// every call.
			int result = this.hashCode;
			if (result == 0) {
				result = this.unknownFields().hashCode() * 37 + this.infos.hashCode();
				this.hashCode = result;
			}

			return result;
		}
	}

	@Override
	public String toString() {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19587);
		if (patchResult.isSupported) {
			return (String) patchResult.result;
		} else {
			StringBuilder builder = new StringBuilder();
			if (!this.infos.isEmpty()) {
				builder.append(", infos=").append(this.infos);
			}

			// Swaps the leading ", " for the class prefix. With an empty map the buffer is empty,
			// the replace range is clamped, and the result is
			// "GetMessageInfoByIndexV2ResponseBody{}".
			return builder.replace(0, 2, "GetMessageInfoByIndexV2ResponseBody{").append('}').toString();
		}
	}

	public static final class Builder extends Message.Builder<GetMessageInfoByIndexV2ResponseBody, Builder> {
		public static ChangeQuickRedirect changeQuickRedirect;

		public Map<Long, MessageInfo> infos;

		public Builder() {
			// Starts with an empty mutable map so that decode can call putAll on it without a null
			// check.
			this.infos = Internal.newMutableMap();
		}

		public Builder infos(Map<Long, MessageInfo> infos) {
			PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 19578);
			if (patchResult.isSupported) {
				return (Builder) patchResult.result;
			} else {
				// Rejects null keys or values. The map is kept by reference until build copies it.
				Internal.checkElementsNotNull(infos);
				this.infos = infos;
				return this;
			}
		}

		@Override
		public GetMessageInfoByIndexV2ResponseBody build() {
			PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19579);
			// Building copies the map through the two-argument constructor, so the builder can
			// still be reused afterwards.
			return patchResult.isSupported ? (GetMessageInfoByIndexV2ResponseBody) patchResult.result : new GetMessageInfoByIndexV2ResponseBody(this.infos, this.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_GetMessageInfoByIndexV2ResponseBody extends ProtoAdapter<GetMessageInfoByIndexV2ResponseBody> {
		public static ChangeQuickRedirect changeQuickRedirect;

		private final ProtoAdapter<Map<Long, MessageInfo>> infos;

		public ProtoAdapter_GetMessageInfoByIndexV2ResponseBody() {
			super(FieldEncoding.LENGTH_DELIMITED, GetMessageInfoByIndexV2ResponseBody.class);
			// Each map entry is encoded as its own tag-1 record holding an INT64 key and a
			// MessageInfo value.
			this.infos = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, MessageInfo.ADAPTER);
		}

		@Override
		public int encodedSize(GetMessageInfoByIndexV2ResponseBody value) {
			PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19583);
			// The size must agree with encode: the tagged map entries plus the raw unknown bytes
			// appended after them.
			return patchResult.isSupported ? (Integer) patchResult.result : this.infos.encodedSizeWithTag(1, value.infos) + value.unknownFields().size();
		}

		@Override
		public void encode(ProtoWriter writer, GetMessageInfoByIndexV2ResponseBody value) throws IOException {
			if (!PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 19580).isSupported) {
				this.infos.encodeWithTag(writer, 1, value.infos);
				writer.writeBytes(value.unknownFields());
			}
		}

		@Override
		public GetMessageInfoByIndexV2ResponseBody decode(ProtoReader reader) throws IOException {
			PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 19581);
			if (patchResult.isSupported) {
				return (GetMessageInfoByIndexV2ResponseBody) patchResult.result;
			} else {
				Builder builder = new Builder();
				long token = reader.beginMessage();

				while (true) {
					int tag = reader.nextTag();
					if (tag == -1) {
						reader.endMessage(token);
						return builder.build();
					}

					// Fields with other tags are kept as raw values, so re-encoding the message
					// carries them along.
					if (tag != 1) {
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
					} else {
						// Every map entry arrives as a separate tag-1 record, so the entries are
						// merged. If a key repeats, the last value read wins.
						builder.infos.putAll(this.infos.decode(reader));
					}
				}
			}
		}

		@Override
		public GetMessageInfoByIndexV2ResponseBody redact(GetMessageInfoByIndexV2ResponseBody value) {
			PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19582);
			if (patchResult.isSupported) {
				return (GetMessageInfoByIndexV2ResponseBody) patchResult.result;
			} else {
				Builder builder = value.newBuilder();
				// Redacts each MessageInfo value and drops the unknown fields, which may hold data
				// this adapter cannot inspect.
				Internal.redactElements(builder.infos, MessageInfo.ADAPTER);
				builder.clearUnknownFields();
				return builder.build();
			}
		}
	}
}
