// Community (issue 7): the channel of the channel-details screen: a channel with more members than
// one page holds, and messages that share files (data/community.json). Its members are people of its
// own (Rohan, u101, is also a user of data/onboarding.json who logs in). The files are paths on this stand-in.
// The channel joins the chat's channels (40-chat.js, data/chat.json); the routes below serve the
// members (a page at a time) and the files of any of them.
module.exports = (app) => {
  const seed = app.data.community;
  if (!seed) return;
  const { findUser, userView, newestFirst, guard, channelOf } = app.chat;
  // the seeded files' addresses are paths on this stand-in, made whole with the host the request came to
  const absolute = (req, path) => (path ? 'http://' + req.headers.host + path : path);

  // the channel joins the chat's channels (data/chat.json)
  const store = app.data.chat;
  for (const user of seed.users) if (!store.users.some((u) => u.id === user.id)) store.users.push(user);
  for (const channel of seed.channels) if (!store.channels.some((c) => c.uuid === channel.uuid)) store.channels.push(channel);
  store.messages.push(...seed.messages);

  // GET /community/channels/:channelId/members?offset=&limit= -> { members, total }
  app.route('GET', '/community/channels/:channelId/members', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const offset = Number(req.query.offset || 0);
    const limit = Number(req.query.limit || 20);
    return { members: c.members.slice(offset, offset + limit).map((id) => userView(findUser(id))), total: c.members.length };
  }));

  // GET /community/channels/:channelId/files -> { assets } the files of its messages, newest first
  app.route('GET', '/community/channels/:channelId/files', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    return { assets: store.messages.filter((m) => m.channelUuid === c.uuid).sort(newestFirst).flatMap((m) => m.files || [])
      .map((f) => ({ ...f, url: absolute(req, f.url), thumbnailUrl: absolute(req, f.thumbnailUrl) })) };
  }));
};
